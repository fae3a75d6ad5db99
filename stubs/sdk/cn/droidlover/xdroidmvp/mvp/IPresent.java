package cn.droidlover.xdroidmvp.mvp;

/**
 * Stand-in for the XDroidMvp library: a presenter that a screen attaches itself to.
 */
public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
