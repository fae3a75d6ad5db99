package com.pririnex.infoplatform.widget.RichEditText;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Shows an image of the editor, local or already uploaded, in its view.
 */
public interface IImageLoader {

    void loadIntoImageView(ImageView view, Uri uri);
}
