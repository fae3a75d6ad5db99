package cn.droidlover.xdroidmvp.imageloader;

/**
 * Stand-in for the XDroidMvp library: hands out the image loader (Glide 3 based).
 */
public class ILFactory {

    private static ILoader loader;

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
