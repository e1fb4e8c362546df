/*
 * Shows one demo page with a title, a description and an image, all taken as resource ids from a
 * DemoItem, and sizes the image to the screen. setData can arrive before or after the views exist.
 * If the view is not there yet, setData only stores the ids and raises isDisplayWhenAdded, and
 * onViewCreated applies them once onCreateView has looked up the views. adjustImageSize runs on
 * every view creation, before the root view is returned.
 */
package ch.clickon.apps.mwceasy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.DemoItem;
import ch.clickon.apps.mwceasy.ui.utils.DisplayUtils;

public class DemoPageFragment extends AbstractFragment {

    private static final String TAG = DemoPageFragment.class.getSimpleName();
    private static final double IMAGE_ASPECT_RATIO = 1.66;

    private ImageView image;

    private int titleResId;
    private int descriptionResId;
    private int imageResId;
    private TextView tvTitle;
    private TextView tvDescription;

    /**
     * Set by setData when the views were not ready, and cleared after onViewCreated has applied
     * the stored ids, so they are shown once.
     */
    private boolean isDisplayWhenAdded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.pager_item_demo, container, false);

        tvTitle = (TextView) rootView.findViewById(R.id.demo_item_title);
        tvDescription = (TextView) rootView.findViewById(R.id.demo_item_description);
        image = (ImageView) rootView.findViewById(R.id.demo_item_image);

        adjustImageSize();

        return rootView;
    }

    /**
     * Changes the image's existing layout params in place. In portrait, a display height of 1920
     * gives height (int)(1920*0.65)=1248 and width (int)(1248/1.66)=751. In landscape, a display
     * width of 1920 gives width 960 and height (int)(960/1.66)=578. If neither mode is reported,
     * the sizes from the layout stay.
     */
    private void adjustImageSize() {
        if (DisplayUtils.isPortraitMode(activity)) {
            image.getLayoutParams().height = (int) (DisplayUtils.getDisplayHeight(activity) * 0.65);
            image.getLayoutParams().width = (int) (image.getLayoutParams().height / IMAGE_ASPECT_RATIO);
        } else if (DisplayUtils.isLandscapeMode(activity)) {
            image.getLayoutParams().width = (int) (DisplayUtils.getDisplayWidth(activity) * 0.5);
            image.getLayoutParams().height = (int) (image.getLayoutParams().width / IMAGE_ASPECT_RATIO);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isDisplayWhenAdded) {
            updateViews();
            isDisplayWhenAdded = false;
        }
    }

    /**
     * Stores all three ids before choosing a path, so the deferred path in onViewCreated reads the
     * same values that an immediate update would.
     */
    public void setData(DemoItem item) {
        titleResId = item.getTitleResId();
        descriptionResId = item.getDescriptionResId();
        imageResId = item.getImageResId();
        if (isAdded() && getView() != null) {
            updateViews();
        } else {
            isDisplayWhenAdded = true;
        }
    }

    private void updateViews() {
        if (tvTitle != null) {
            tvTitle.setText(activity.getString(titleResId));
        }
        tvDescription.setText(activity.getString(descriptionResId));
        image.setImageResource(imageResId);
    }
}
