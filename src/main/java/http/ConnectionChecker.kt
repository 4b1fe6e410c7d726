package http

import okhttp3.OkHttpClient

/**
 * The plain HTTP client of the Cognito and avatar-storage calls (CognitoHttpClient, ApiClient): an
 * OkHttpClient without the tracker's SecureRequestInterceptor. One instance is shared (Koin single).
 */
class ConnectionChecker : OkHttpClient()
