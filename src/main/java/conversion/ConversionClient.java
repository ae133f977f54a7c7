package conversion;

import api.ApiClient;

import com.talvozo.allvideodownloader.Api.Fbapi;

/**
 * The conversion service is the same server as the video-info service (Fbapi's
 * api/start-conversion).
 */
public final class ConversionClient {
    public static Fbapi getApi() {
        return ApiClient.getInstance();
    }
}
