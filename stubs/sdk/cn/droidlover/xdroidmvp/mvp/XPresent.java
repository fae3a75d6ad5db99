package cn.droidlover.xdroidmvp.mvp;

/**
 * Stand-in for the XDroidMvp library: a presenter holding the view it works for.
 */
public class XPresent<V> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    protected V getV() {
        return v;
    }
}
