/*
 * Full-screen photo pager for a list of album entries passed in the launching intent. The start
 * helpers put the list, the starting position and the mode into the intent, and the activity reads
 * each one lazily on first use. A ViewPager adapter builds one fragment per entry, while a dot
 * indicator and an "n/total" label follow the selected page. The mode picks the fragment type for
 * each page and whether the window is marked secure, and tapping the cover image goes back.
 */
package com.galreria.xiaoqu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import app.ui.base.BaseBindingActivity;
import app.databinding.PhotoPagerBinding;
import app.album.preview.AlbumPreviewFragment;
import app.album.preview.AlbumPreviewNormalFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlbumPreviewActivity extends BaseBindingActivity<PhotoPagerBinding> {

    /**
     * Each lazy reads its intent extra once, on first access, so the value stays fixed for the
     * life of the activity.
     */
    public final Lazy albumListLazy;
    public final Lazy positionLazy;
    public final Lazy modeLazy;

    public AlbumPreviewActivity() {
        super(R.layout.activity_album_preview, null);
        class AlbumListProvider extends Lambda<ArrayList<AlbumEntity>> implements Function0<ArrayList<AlbumEntity>> {
            public AlbumListProvider() {
                super(0);
            }

            @Override
            public final ArrayList<AlbumEntity> invoke() {
                // Returns the list held by the "list" extra, as AlbumPreviewCompanion.start put it
                // there.
                ArrayList<AlbumEntity> albumEntityList = AlbumPreviewActivity.this.getIntent().getParcelableArrayListExtra("list");
                return albumEntityList;
            }
        }

        this.albumListLazy = LazyKt.lazy(new AlbumListProvider());

        class ModeProvider extends Lambda<Integer> implements Function0<Integer> {
            public ModeProvider() {
                super(0);
            }

            public final int readMode() {
                // Defaults to 1 when no mode extra is given, which also turns on the secure window
                // in onCreate.
                return AlbumPreviewActivity.this.getIntent().getIntExtra("mode", 1);
            }

            @Override
            public Integer invoke() {
                return readMode();
            }
        }

        class PositionProvider extends Lambda<Integer> implements Function0<Integer> {
            public PositionProvider() {
                super(0);
            }

            public final int readPosition() {
                // Defaults to the first page when no position extra is given.
                return AlbumPreviewActivity.this.getIntent().getIntExtra("position", 0);
            }

            @Override
            public Integer invoke() {
                return readPosition();
            }
        }

        this.positionLazy = LazyKt.lazy(new PositionProvider());
        this.modeLazy = LazyKt.lazy(new ModeProvider());
    }

    public static final void onBackClick(AlbumPreviewActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void initViews() {
        ViewPager viewPager = ((PhotoPagerBinding) getBinding()).photoPager;
        ArrayList data = getAlbumList();
        int mode = this.getMode();
        FragmentManager childFragmentManager = this.getSupportFragmentManager();
        // The adapter gets the album list and the mode, and its page fragments live in the
        // activity's fragment manager.
        viewPager.setAdapter(new AlbumPreviewPagerAdapter(data, mode, childFragmentManager));
        ((PhotoPagerBinding) getBinding()).pageIndicator.setViewPager(((PhotoPagerBinding) getBinding()).photoPager);
        ((PhotoPagerBinding) getBinding()).photoPager.addOnPageChangeListener(
         new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {}
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                    // Keeps the dots and the 1-based label on the page shown; for example,
                    // selecting index 2 of 5 entries shows "3/5". The label is hidden when there
                    // is only one entry.
                    @Override
                    public void onPageSelected(int position) {
                        ((PhotoPagerBinding) getBinding()).pageIndicator.setSelection(position);
                        ((PhotoPagerBinding) getBinding()).indicatorText.setText((position + 1) + "/" + getAlbumList().size());
                    } });

        ((PhotoPagerBinding) getBinding()).photoPager.setCurrentItem(getPosition(), false);
        ((PhotoPagerBinding) getBinding()).indicatorText.setText((getPosition() + 1) + "/" + getAlbumList().size());

        if (getAlbumList().size() == 1) {
            ((PhotoPagerBinding) getBinding()).indicatorText.setVisibility(View.GONE);
        }
        ((PhotoPagerBinding) getBinding()).coverImage.setOnClickListener(view -> onBackClick(this, view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mode 1 marks the window secure so the photos cannot be captured.
        if (getMode() == 1) {
            // The flag is added before super.onCreate. getMode works at this point because it only
            // reads the launching intent.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
    }

    public final ArrayList<AlbumEntity> getAlbumList() {
        Object value = albumListLazy.getValue();
        return (ArrayList<AlbumEntity>) value;
    }

    public final int getMode() {
        return ((Number) modeLazy.getValue()).intValue();
    }

    public final int getPosition() {
        return ((Number) positionLazy.getValue()).intValue();
    }

    public static final AlbumPreviewActivity.AlbumPreviewCompanion Companion =
            new AlbumPreviewActivity.AlbumPreviewCompanion();

    /** The static form Kotlin callers use. */
    public static final void start(Context context, List<AlbumEntity> list, int pos, int mode) {
        Companion.start(context, list, pos, mode);
    }

    public static final class AlbumPreviewCompanion {
        public AlbumPreviewCompanion() {
        }

        public final void start(Context context, List<AlbumEntity> list, int pos, int mode) {
            Bundle bundle = new Bundle();
            // The list is copied into a new ArrayList because Bundle stores parcelable lists only
            // as ArrayList; the entries themselves stay the same objects.
            bundle.putParcelableArrayList("list", new ArrayList<>(list));
            bundle.putInt("position", pos);
            bundle.putInt("mode", mode);

            // The extras go in as one bundle, and the activity reads them back under the same
            // three keys.
            context.startActivity((new Intent(context, AlbumPreviewActivity.class)).putExtras(bundle));
        }
    }

    public static final class AlbumPreviewPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<AlbumEntity> albums;
        public int mode;

        public AlbumPreviewPagerAdapter(ArrayList<AlbumEntity> data, int mode, FragmentManager fm) {
            // With this behavior only the page on screen is resumed, and the neighboring pages the
            // pager keeps are held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.albums = data;
            this.mode = mode;
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Mode 2 shows each entry with AlbumPreviewNormalFragment; every other mode, including
            // the default 1, uses AlbumPreviewFragment.
            if (this.mode == 2) {
                AlbumPreviewNormalFragment.Companion normalFragmentCompanion = AlbumPreviewNormalFragment.Companion;

                AlbumEntity normalAlbum = this.albums.get(position);
                return normalFragmentCompanion.newInstance(normalAlbum);
            }
            AlbumPreviewFragment.Companion previewFragmentCompanion = AlbumPreviewFragment.Companion;

            AlbumEntity album = this.albums.get(position);
            return previewFragmentCompanion.newInstance(album);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager remove and re-add every page on notifyDataSetChanged
            // instead of keeping them in place.
            return POSITION_NONE;
        }
    }
}
