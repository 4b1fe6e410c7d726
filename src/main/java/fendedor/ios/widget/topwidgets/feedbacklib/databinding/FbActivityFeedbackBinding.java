/*
 * Inflates or wraps the feedback screen layout, whose ConstraintLayout root must contain fourteen
 * named children, and keeps nine of them for callers: the edit text, two images, two lists, two
 * texts and two divider views. inflate builds the tree without a parent and hands it to bind,
 * which looks the children up one by one, stops at the first missing one and throws, and otherwise
 * passes the kept views to the constructor. The guidelines, the image-remove view, the space and
 * the welcomxx text are only checked for presence and are not stored.
 */
package fendedor.ios.widget.topwidgets.feedbacklib.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class FbActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Holds the view found under first_divider; the lookup applies no cast, so any View class in the
   * layout is accepted.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Stores the given views as they are without checking them, so a caller other than bind must
   * supply the matching root and children itself.
   */
  public FbActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FbActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root detached, so the caller must
    // add getRoot to a hierarchy; without a parent, the root's layout_ attributes are not turned
    // into layout params.
    return bind(inflater.inflate(R.layout.fb_activity_feedback, null, false));
  }

  @NonNull
  public static FbActivityFeedbackBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still names the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.edit_text;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.first_guide;
      Guideline firstGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (firstGuide == null) {
        break missingId;
      }

      id = R.id.second_guide;
      Guideline secondGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (secondGuide == null) {
        break missingId;
      }

      id = R.id.id_01a3;
      // If the layout puts a view that is not an AppCompatImageView under id_01a3, this cast
      // throws ClassCastException; a null result passes the cast and is caught by the check below.
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_image_remove;
      AppCompatImageView firstImageRemove = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageRemove == null) {
        break missingId;
      }

      id = R.id.id_01b9;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.second_space;
      Space secondSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (secondSpace == null) {
        break missingId;
      }

      id = R.id.id_0379;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.welcomxx;
      AppCompatTextView firstTextRequired = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextRequired == null) {
        break missingId;
      }

      id = R.id.id_0386;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.first_divider;
      // The divider lookups take plain View, so whatever class the layout uses under these IDs
      // passes; they are stored as firstDivider and secondDivider.
      View firstImageViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (firstImageViewSpace == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondImageViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (secondImageViewSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all fourteen checks have passed.
      return new FbActivityFeedbackBinding((ConstraintLayout) rootView, editText, firstImage,
          secondImage, firstList, secondList, firstText, secondText, firstImageViewSpace,
          secondImageViewSpace);
    }
    // For example, if every view through second_list exists but second_space is missing, id holds
    // R.id.second_space and the message ends with id/second_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
