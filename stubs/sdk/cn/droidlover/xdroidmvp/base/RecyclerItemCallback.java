package cn.droidlover.xdroidmvp.base;

/**
 * Stand-in for the XDroidMvp library: the item-click callback a SimpleRecAdapter hands its clicks to.
 */
public abstract class RecyclerItemCallback<T, H> {

    public void onItemClick(int position, T model, int tag, H holder) {
    }
}
