/*
 * Abstract binding for a user profile screen. It holds the UserEntity last set on it in mUser,
 * readable through getUser, while setUser is left to subclasses. The constructor takes 36 views
 * but keeps only 28 of them in final fields, sometimes under a different name than its parameter.
 * A separate group of non-final view fields is not touched by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.widget.CornerTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class UserCenterBinding extends ViewDataBinding {
  /**
   * These view fields are not final and the constructor never assigns them, so they stay null
   * unless other code sets them; the views the constructor receives go to the final fields further
   * down.
   */
  public Button btnUpgrade;
  public ImageView certIcon;
  public TextView usernameText;
  public TextView userIdText;
  public TextView descText;
  public TextView vipTip;
  public ImageView vipIcon;
  public ImageView avatar;
  public Button certify;
  public Button customerService;
  public Button editInfo;
  public Button estimate;
  public Button feedback;
  public Button helpQr;
  public LinearLayout likeMe;
  public Button modifyWx;
  public Button moment;
  public LinearLayout myLike;
  public TextView photoUpload;
  public LinearLayout rechargeDiamond;
  public ConstraintLayout rechargeVip;
  public Button setting;
  public Button shareButton;
  public LinearLayout shareEntry;
  public FlexboxLayout tagLayout;
  public Toolbar titleBar;
  public CornerTextView unreadDot;

  public final RecyclerView recyclerView;

  public final AppBarLayout appBar;

  public final ImageView avatarImage;

  public final Button button1;

  public final LinearLayout layout1;

  public final Button button2;

  public final Button button3;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public final Button button4;

  public final Button button5;

  public final Button button6;

  public final Button button7;

  public final Button button8;

  public final Button button9;

  public final Button button10;

  public final TextView textView1;

  public final Button button11;

  public final ImageView imageView1;

  public final LinearLayout layout4;

  public final FlexboxLayout flexboxLayout;

  public final Toolbar toolbar;

  public final CornerTextView cornerTextView;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final ImageView imageView2;

  public final TextView textView5;

  /**
   * Public and null until set; getUser returns it as is.
   */
  public UserEntity mUser;

  /**
   * Views are stored by position, so a subclass call must keep this exact order; swapping two
   * views of the same type compiles but fills the wrong fields.
   */
  public UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppBarLayout appBar, ImageView avatarImage,
      FrameLayout bottomSheet, Button button1, LinearLayout layout1, Button button2,
      Button button3, LinearLayout layout2, LinearLayout layout3, Button button4, TextView text1,
      Button button5, Button button6, Button button7, Button button8, Button button9,
      Button button10, TextView textView1, Button button11, ConstraintLayout collapsingLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, ImageView imageView1, LinearLayout layout4,
      NestedScrollView scrollView, LinearLayout layout5, FlexboxLayout flexboxLayout,
      Toolbar toolbar, TextView textView2, CornerTextView cornerTextView, TextView textView3,
      TextView textView4, TextView textView5, ImageView imageView2, TextView textView6,
      ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.button1 = button1;
    this.layout1 = layout1;
    this.button2 = button2;
    this.button3 = button3;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.textView1 = textView1;
    this.button11 = button11;
    this.imageView1 = imageView1;
    // Field layout4 takes the layout5 argument. The layout4 argument is not kept, and neither are
    // bottomSheet, text1, the two collapsing layouts, scrollView and topLayout.
    this.layout4 = layout5;
    this.flexboxLayout = flexboxLayout;
    this.toolbar = toolbar;
    this.cornerTextView = cornerTextView;
    // From here the text fields shift by one: textView2 holds the textView3 argument, and so on up
    // to textView5 holding textView6, so the textView2 argument is not stored.
    this.textView2 = textView3;
    this.textView3 = textView4;
    this.textView4 = textView5;
    this.imageView2 = imageView2;
    this.textView5 = textView6;
  }

  public UserEntity getUser() {
    return mUser;
  }

  /**
   * Subclasses implement this; the base class itself never writes mUser.
   */
  public abstract void setUser(UserEntity User);
}
