// Bridge into the served ease-im-kit 3.9.2, whose PhotoViewAttacher is package-private: the app's view/PhotoView
// creates and drives its attacher through this public subclass.
package com.hyphenate.easeui.widget.photoview;

import android.widget.ImageView;

public class PublicPhotoViewAttacher extends PhotoViewAttacher {
    public PublicPhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
