package nz.co.garrirex.bestfishguide.baserecyclerview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.utilities.RecyclerViewHelper;

public abstract class BaseRecyclerViewActivity extends AppCompatActivity {

    /**
     * Input from the child class
     */
    public abstract
    @Nullable
    String getActivityName();

    public abstract List<BaseListItemType> getItems();

    @Nullable
    private ImageView headerImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int headerImage = getHeaderImage();
        // A header image id above 0 selects the image app bar layout; the default 0 gives the
        // plain one. Both layouts must contain the toolbar and list views looked up below.
        if (headerImage > 0) {
            setContentView(R.layout.activity_base_image_appbar);
            headerImageView = (ImageView) findViewById(R.id.image_view);
            Glide.with(this).load(headerImage).into(headerImageView);
            TextView copyrightLabel = (TextView) findViewById(R.id.copyright_label);
            // A null from getImageCopyrightText leaves the label empty.
            copyrightLabel.setText(getImageCopyrightText());
        } else {
            setContentView(R.layout.activity_base_plain);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so the action bar exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String activityName = getActivityName();
        // When null, the title already set for the activity stays.
        if (activityName != null) {
            setTitle(activityName);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setAdapter(new BaseRecyclerViewAdapter(getItems()));
        RecyclerViewHelper.makeRecyclerViewSupportExpansion(recyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                Intent intent = NavUtils.getParentActivityIntent(this);
                // These flags return to an existing parent instance and reuse it, instead of
                // stacking a new copy of the parent on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, intent);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Returns the resource ID of the drawable to load as the header of this activity
     * If 0 a plain appbar is shown.
     * Override this method in child classes to use a different header image.
     */
    @DrawableRes
    protected int getHeaderImage() {
        return 0;
    }

    /**
     * Returns the copyright text to display on the header image
     * If null no copyright text is shown.
     * Override this method in child classes to use a different copyright text.
     */
    protected String getImageCopyrightText() {
        return null;
    }
}
