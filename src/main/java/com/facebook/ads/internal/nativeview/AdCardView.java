/*
 * Builds a card-style native ad view. The top 190dp holds the cover image, shown through
 * ReflectionImageLayout by an ImageDownloadTask, with the AdChoices control in the top-right
 * corner. The bottom 60dp is a row with the icon, a text section where the title/rating block and
 * the description take turns sliding via SlideAnimator, and the call-to-action button. Only the
 * icon and the button's padded wrapper are registered with the NativeAd for interaction. After
 * construction, onMeasure may drop the icon, a window becoming visible restarts the animations,
 * and destroy releases the ad.
 */
package com.facebook.ads.internal.nativeview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.internal.util.ImageDownloadListener;
import com.facebook.ads.internal.util.ImageDownloadTask;

import java.util.Arrays;

/**
 * Card-style AdView
 */
public final class AdCardView extends BoundedRelativeLayout implements ImageDownloadListener {
  /**
   * Kept as a field because onMeasure also converts dp to pixels after the constructor has
   * finished.
   */
  private DisplayMetrics displayMetrics;

  private SlideAnimator animator;
  private NativeAd nativeAd;
  private AdChoicesView adChoicesView;
  private AdEventListener listener;
  private NativeAdViewAttributes style;
  private TextView titleView;
  private View iconView;
  private LinearLayout contentRow;

  public AdCardView(Context context, NativeAd nativeAd, NativeAdViewAttributes style, AdEventListener listener) {
    super(context);

    displayMetrics = context.getResources().getDisplayMetrics();
    // Sizes are dp times density; at density 2.0 the card is clamped to 600..720 px wide by
    // BoundedRelativeLayout.onMeasure.
    setMinWidth(Math.round(300 * displayMetrics.density));
    setMaxWidth(Math.round(360 * displayMetrics.density));

    this.style = style;
    this.nativeAd = nativeAd;
    this.listener = listener;

    RelativeLayout parent = new RelativeLayout(getContext());
    // The 190dp cover area plus the 60dp content section make up the 250dp total height set at the
    // end of the constructor.
    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        Math.round(190 * displayMetrics.density));
    parentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    parent.setLayoutParams(parentParams);
    parent.setBackgroundColor(this.style.getBackgroundColor());

    ReflectionImageLayout reflectionLayout = new ReflectionImageLayout(getContext());
    parent.addView(reflectionLayout);
    RelativeLayout.LayoutParams reflectParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        (int) (190 * displayMetrics.density));
    reflectParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    reflectionLayout.setLayoutParams(reflectParams);
    // This card is the download listener, so onImageDownloaded below passes completion on to the
    // AdEventListener.
    ImageDownloadTask imageTask = new ImageDownloadTask(reflectionLayout).setListener(this);
    imageTask.execute(nativeAd.getAdCoverImage().getUrl());    // load the cover image into the reflection layout

    adChoicesView = new AdChoicesView(getContext(), nativeAd);
    RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
    adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    GradientDrawable background = new GradientDrawable();
    // ARGB black with alpha 0xB3 (179 of 255), about 70% opaque, behind the AdChoices icon.
    background.setColor(0xB3000000);
    // Radii go in (x, y) pairs for top-left, top-right, bottom-right and bottom-left; only
    // bottom-left is rounded (8dp), the corner that faces into the card from the top-right
    // position.
    background.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, Math.round(8 * displayMetrics.density), Math.round(8 * displayMetrics.density)});
    adChoicesView.setBackgroundDrawable(background);
    parent.addView(adChoicesView);

    addView(parent);

    // Info section at the bottom
    RelativeLayout contentSection = new RelativeLayout(getContext());
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        Math.round(60 * displayMetrics.density));
    contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    contentSection.setLayoutParams(contentParams);

    // Kept as a field so onMeasure can remove the icon from this row.
    contentRow = new LinearLayout(getContext());
    RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    contentRow.setLayoutParams(rowParams);
    contentRow.setBackgroundColor(this.style.getBackgroundColor());
    contentRow.setOrientation(LinearLayout.HORIZONTAL);

    // 50x50 icon
    ImageView icon = new ImageView(getContext());
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
        Math.round(50 * displayMetrics.density),
        Math.round(50 * displayMetrics.density));
    iconParams.setMargins(
        Math.round(5 * displayMetrics.density),
        Math.round(5 * displayMetrics.density),
        Math.round(5 * displayMetrics.density),
        Math.round(5 * displayMetrics.density));
    icon.setLayoutParams(iconParams);
    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), icon);
    // Stored so onMeasure can remove it and so it can be registered as a clickable view.
    iconView = icon;
    contentRow.addView(iconView);

    RelativeLayout textSection = new RelativeLayout(getContext());
    LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
        0,
        LayoutParams.MATCH_PARENT);
    // Zero width with weight 1 makes the text section take whatever width the icon and button
    // leave over.
    textLayout.weight = 1.0f;
    textSection.setLayoutParams(textLayout);

    // Title with horizontal star rating (or plaintext score)
    LinearLayout titleSection = new LinearLayout(getContext());
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    titleParams.setMargins(
        Math.round(5 * displayMetrics.density),
        Math.round(10 * displayMetrics.density),
        Math.round(0),
        Math.round(10 * displayMetrics.density));
    titleSection.setLayoutParams(titleParams);
    titleSection.setOrientation(LinearLayout.VERTICAL);

    // Kept as a field because onMeasure measures the title with this view's Paint.
    titleView = new TextView(getContext());
    titleView.setLayoutParams(new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT,
        1));
    titleView.setText(nativeAd.getAdTitle());
    titleView.setTextColor(this.style.getTitleTextColor());
    titleView.setTextSize(16);
    titleView.setTypeface(this.style.getTypeface(), Typeface.BOLD);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setSingleLine(true);
    titleSection.addView(titleView);

    // Star rating if it is at least 3, otherwise plain text
    LinearLayout ratingSection = new LinearLayout(getContext());
    NativeAd.Rating rating = nativeAd.getAdStarRating();
    // Stars appear only for a present rating of at least 3; a value of 2.8, or no rating at all,
    // shows the social-context text instead.
    if (rating != null && rating.getValue() >= 3.0) {
      RatingBar ratingBar = new RatingBar(getContext(), null, android.R.attr.ratingBarStyleSmall);
      ratingBar.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT));
      ratingBar.setStepSize(0.1f);
      ratingBar.setIsIndicator(true);
      // The star count is the scale truncated (scale 5.0 gives 5 stars), and the 0.1 step lets a
      // value such as 4.3 fill part of a star.
      ratingBar.setNumStars((int) rating.getScale());
      ratingBar.setRating((float) rating.getValue());
      ratingSection.addView(ratingBar);
    } else {
      SubtitleTextView subtitleView = new SubtitleTextView(getContext());
      subtitleView.setText(nativeAd.getAdSocialContext());
      TextStyler.applyStyle(subtitleView, this.style);
      ratingSection.addView(subtitleView);
    }
    titleSection.addView(ratingSection);

    textSection.addView(titleSection);

    // Description message
    TextView description = new TextView(getContext());
    RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    messageParams.addRule(RelativeLayout.BELOW, titleSection.getId());
    messageParams.setMargins(
        Math.round(5 * displayMetrics.density),
        Math.round(10 * displayMetrics.density),
        Math.round(0),
        Math.round(10 * displayMetrics.density));
    description.setLayoutParams(messageParams);
    description.setText(nativeAd.getAdBody());
    TextStyler.applyStyle(description, this.style);
    description.setEllipsize(TextUtils.TruncateAt.END);
    // Body text is capped at three lines, with any overflow cut at the end by an ellipsis.
    description.setMaxLines(3);
    description.setGravity(Gravity.CENTER_VERTICAL);
    textSection.addView(description);

    // Title and description alternate with a sliding animation
    animator = new SlideAnimator(titleSection, description)
        .setSlideDistance(Math.round(60 * displayMetrics.density))
        .startAnimations();

    contentRow.addView(textSection);

    // Button on the right
    TextView buttonView = new TextView(getContext(), null, android.R.attr.textStyle);
    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    buttonView.setLayoutParams(buttonParams);
    int paddingX = Math.round(9 * displayMetrics.density);
    int paddingY = Math.round(6 * displayMetrics.density);
    buttonView.setPadding(paddingX, paddingY, paddingX, paddingY);
    // Uses the default-locale uppercase conversion.
    buttonView.setText(nativeAd.getAdCallToAction().toUpperCase());
    buttonView.setTextColor(this.style.getButtonTextColor());
    buttonView.setTextSize(14);
    buttonView.setIncludeFontPadding(false);
    buttonView.setTypeface(this.style.getTypeface(), Typeface.BOLD);
    buttonView.setGravity(Gravity.CENTER);

    GradientDrawable buttonDrawable = new GradientDrawable();
    buttonDrawable.setColor(this.style.getButtonColor());
    buttonDrawable.setCornerRadius(3 * displayMetrics.density);
    // The border width is one raw pixel and is not scaled by density.
    buttonDrawable.setStroke(1, this.style.getButtonBorderColor());
    buttonView.setBackgroundDrawable(buttonDrawable);

    // The wrapper adds 10dp on each side and centres the button vertically in the row, and it is
    // this wrapper that gets registered, so the tappable area is larger than the visible button.
    RelativeLayout buttonLeftPad = new RelativeLayout(getContext(), null);
    LinearLayout.LayoutParams buttonLeftParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.MATCH_PARENT);
    buttonLeftPad.setLayoutParams(buttonLeftParams);
    buttonLeftPad.setPadding(
        Math.round(10 * displayMetrics.density),
        0,
        Math.round(10 * displayMetrics.density),
        0);
    buttonLeftPad.addView(buttonView);
    buttonLeftPad.setGravity(Gravity.CENTER);

    contentRow.addView(buttonLeftPad);

    // Detaches the ad from any view it was registered on before, then registers this card with the
    // icon and button wrapper as the clickable views.
    nativeAd.unregisterView();
    nativeAd.registerViewForInteraction(this, Arrays.asList(new View[]{iconView, buttonLeftPad}));

    contentSection.addView(contentRow);

    addView(contentSection);

    // 250dp is the 190dp cover area plus the 60dp content section.
    setLayoutParams(new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        Math.round(250 * displayMetrics.density)));
  }

  @Override
  public void onImageDownloaded() {
    // The listener may be null, in which case image completion is simply not reported.
    if (listener != null) {
      listener.onImageLoaded();
    }
  }

  /**
   * Releases the ad and clears the field, so repeated calls do nothing and onMeasure skips its
   * title check afterwards.
   */
  public void destroy() {
    if (nativeAd != null) {
      nativeAd.destroy();
      nativeAd = null;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A first measure pass supplies the width that the title check below depends on.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Drop the icon when the title would not fit beside it
    if (titleView != null && nativeAd != null) {
      // 175dp is reserved for the icon, margins and button; at 360dp width and density 2.0 this
      // leaves 720 − 350 = 370 px for the title.
      float maxTitleWidth = getMeasuredWidth() - 175 * displayMetrics.density;
      Paint titlePaint = titleView.getPaint();
      String title = nativeAd.getAdTitle();
      // Only the first 20 characters are measured, plus "…" when the title is longer; a
      // 25-character title is measured as 20 characters and the ellipsis.
      int cutoffLength = Math.min(20, title.length());
      String titleSnippet = title.substring(0, cutoffLength);
      if (title.length() > 20) {      // Add ellipsis if clipped
        titleSnippet += "\u2026";
      }
      float titleWidth = titlePaint.measureText(titleSnippet);
      // If even that snippet does not fit, the icon is removed and the view measured again so the
      // text section gains the freed width. Nothing in this class adds the icon back.
      if (titleWidth >= maxTitleWidth) {
        contentRow.removeView(iconView);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Each restart rebuilds both slide animations from the start, so visibility changes reset the
    // cycle.
    if (visibility == VISIBLE) {
      if (animator != null) {
        animator.startAnimations();
      }
    }
  }
}
