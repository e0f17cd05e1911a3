// Stand-in for the carousel library's ImageListener (the library is not served by any registry).
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the image view of one carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
