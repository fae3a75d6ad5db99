package cn.droidlover.xdroidmvp.net;

/**
 * Stand-in for the XDroidMvp library: a failed request; the throwable is kept as the cause.
 */
public class NetError extends Exception {

    private final Throwable exception;

    public NetError(Throwable exception, int type) {
        super(exception);
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }
}
