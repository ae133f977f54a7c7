// Minified name of Glide's RequestOptions (options handed to RequestBuilder.apply).
package imaging;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptions extends RequestOptions {
    @Override
    public ImageOptions placeholder(int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }
}
