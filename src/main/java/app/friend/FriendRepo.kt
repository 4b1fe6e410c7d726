package app.friend

import android.provider.Settings
import app.aldario.flow.FlowSelector
import logging.AppLogger
import app.storage.UspPrefs
import app.tracker.TrackerKind
import app.widget.domain.ContextWrapper2
import app.tracker.req.WidgetInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import okio.ByteString.Companion.encodeUtf8
import tracker.dto.res.BaseResDto
import tracker.dto.res.CreateUserRes
import tracker.dto.res.LoginUserRes
import java.time.Instant

/**
 * Wraps the friend-tracker API calls, storing the returned token, expiry and user data in UspPrefs
 * and reading device identifiers from the wrapped context.
 */
class FriendRepo(
	internal val api: FriendApi,
	internal val prefs: UspPrefs,
	private val context: ContextWrapper2,
) {
	/**
	 * Every API call below runs on Dispatchers.IO via flowOn, so the suspending network work stays
	 * off the collector's thread.
	 */
	fun bindWidget(widgetId: Int): Flow<BaseResDto<Unit>> =
		observeUserId().map {
			api.bindWidgetInfo(it, widgetId, TrackerKind.FriendTracker)
		}.flowOn(Dispatchers.IO)

	/**
	 * Starts from the user id saved in prefs, which is null when nothing is stored, and hands it
	 * to FetchUserIdFlatMapFlow, which emits the id the other methods send with each request.
	 */
	fun observeUserId(): FlowSelector<Int> =
		FlowSelector(flowOf(prefs.loadUspData()?.userId).flatMapLatest { id -> flow { FetchUserIdFlatMapFlow(this@FriendRepo).collect(this, id) } }, 1)

	fun putWidgetInfo(widgetInfo: WidgetInfo.TrackerInfo) =
		observeUserId()
			.map { userId -> api.putWidgetInfo(userId, widgetInfo, TrackerKind.FriendTracker) }
			.flowOn(Dispatchers.IO)

	/**
	 * Builds a device identifier and registers it, emitting null without calling the API when no
	 * identifier can be read.
	 */
	fun userCreate(): Flow<CreateUserRes?> {
		val ctx = context.context
		// A null or empty value throws inside runCatching and becomes null; otherwise the id is
		// MD5-hashed and hex-encoded.
		val androidId1 = runCatching {
			Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID).also {
				check(it.isNotEmpty())
			}
		}.map { id ->
			id.encodeUtf8().md5().hex()
		}.getOrNull().also { id ->
			AppLogger.e("Settings.Secure.ANDROID_ID: $id")
		}
		val androidId2 = runCatching {
			Settings.System.getString(ctx.contentResolver, Settings.System.ANDROID_ID).also {
				check(it.isNotEmpty())
			}
		}.map { id ->
			id.encodeUtf8().md5().hex()
		}.getOrNull().also { id ->
			AppLogger.e("Settings.System.ANDROID_ID: $id")
		}
		// The advertising id is kept with its hyphens removed but is not hashed.
		val advertisingId = runCatching {
			AdvertisingIdClient
				.getAdvertisingIdInfo(ctx)
				.id
				?.replace("-", "")
		}.getOrNull().also {
			AppLogger.e("AdvertisingIdClient.getAdvertisingIdInfo: $it")
		}

		// Prefer the secure ID, then the system ID, then the advertising ID.
		val finalId = androidId1 ?: androidId2 ?: advertisingId ?: return flowOf(null)

		// A response whose descriptor is not 0, or whose data is null, emits nothing, so the flow
		// completes empty.
		return flow { emit(api.createUser(finalId)) }
			.filter { res ->
				res.descriptor == 0
			}.mapNotNull { res ->
				res.data?.let { data ->
					prefs.prefs.apply {
						putString("v1_usp_faut", data.token)
						putLong("v1_usp_fautet", data.expireTime)
					}
					prefs.saveUspData(LoginUserRes(data.userId, data.headImg, data.nickname, data.shareCode))
				}
				res.data
			}.flowOn(Dispatchers.IO)
	}

	/**
	 * A failed login clears the stored token and user data and sets the expiry to the current
	 * epoch second; the possibly null data is still emitted.
	 */
	fun userLogin(): Flow<LoginUserRes?> =
		observeUserId()
			.map { userId -> api.loginUser(userId) }
			.map { res ->
				if (res.descriptor != 0 || res.data == null) {
					prefs.prefs.apply {
						putString("v1_usp_faut", "")
						prefs.saveUspData(null)
						putLong("v1_usp_fautet", Instant.now().epochSecond)
					}
				}
				res.data
			}.flowOn(Dispatchers.IO)

	fun userUpdate(field: String, content: String): Flow<BaseResDto<Unit>> =
		observeUserId()
			.map { userId -> api.updateUser(userId, field, content) }
			.flowOn(Dispatchers.IO)

}
