/*
 * Request type for ad loads that adds no state and passes its builder straight to BaseAdRequest.
 */
package app.ads2;

import ads.BaseAdRequest;

public final class AdLoadRequest extends BaseAdRequest {

    public static final class Builder extends BaseAdRequest.Builder {
    }

    public AdLoadRequest(BaseAdRequest.Builder builder) {
        super(builder);
    }
}
