/*
 * Serves two unrelated callbacks from one object whose target type depends on which method is
 * called: the no-argument c treats target as an H0_2.e_2 and detaches the view H of its outer
 * H0_2, while c(Object) treats target as an AddPhotoActivity and applies a crop response to its
 * picked photos. Each method casts target directly, so calling one with the other's target throws
 * ClassCastException.
 */
package app.photo.ui;

import android.view.View;
import android.view.ViewGroup;

import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder;
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity;
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoViewModel.UiState;

import com.my.target.D_2;
import com.my.target.H0_2;
import com.my.target.Y_2;
import com.my.target.b1_2;
import com.my.target.h0_2;

import cc.x_2;
import xc.o_2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CallbackHandler implements h.b_2, b1_2.a_2 {
    public final Object target;

    public CallbackHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void c() {
        H0_2 h0 = ((H0_2.e_2) this.target).this$0;

        View view = h0.H;
        if (view != null && h0.C != null) {
            // Order matters: H is removed from its parent and stripped of children and its close
            // listener before the field is cleared, and only then are c(C) and e with "default"
            // called.
            if (view.getParent() != null) {
                ((ViewGroup) h0.H.getParent()).removeView(h0.H);
                h0.H.removeAllViews();
                h0.H.setOnCloseListener(null);
                h0.H = null;
                h0.c(h0.C);
                h0.e("default");
            }
            // Runs even when H was not attached; walks listener to its Y_2 owner and that owner's
            // callback, clears flag f on the h0_2 state and calls f() only if state.a() then
            // returns true. A null listener or callback stops the walk.
            H0_2.c_2 listener = h0.E;
            if (listener != null) {
                Y_2.d_2 typedListener = (Y_2.d_2) listener;
                Y_2 owner = typedListener.a;
                D_2.a_2 callback = owner.k;
                if (callback != null) {
                    h0_2 parent = ((h0_2.a_2) callback).a;
                    h0_2.b_2 state = parent.c;
                    state.f = false;
                    if (state.a()) {
                        parent.f();
                    }
                }
            }
        }
    }

    @Override
    public void c(Object obj) {
        CropResultHolder.CropResponse cropResponse = (CropResultHolder.CropResponse) obj;
        int composeKey = AddPhotoActivity.COMPOSE_KEY;
        AddPhotoActivity addPhotoActivity = (AddPhotoActivity) this.target;
        UiState uiState = (UiState) addPhotoActivity.getViewModel().getUiState().getValue();
        // Keeps each picked photo whose path, converted by PhotoUriHelper.toUri, matches some
        // result uri under o_2.E; when results is an empty collection no photo matches, so the
        // picked list is cleared.
        if (cropResponse instanceof CropResultHolder.CropResponse.Success) {
            Iterable<Xa.a_2> photos = (Iterable) uiState.pickedPhotos;
            final ArrayList matched = new ArrayList();
            for (Object element : photos) {
                Xa.a_2 photo = (Xa.a_2) element;
                Iterable<CropResultHolder.CropResult> results = (Iterable) ((CropResultHolder.CropResponse.Success) cropResponse).data.results;
                if (!(results instanceof Collection) || !((Collection) results).isEmpty()) {
                    Iterator<CropResultHolder.CropResult> resultIterator = results.iterator();
                    while (true) {
                        if (!resultIterator.hasNext()) {
                            break;
                        }
                        CropResultHolder.CropResult cropResult = (CropResultHolder.CropResult) resultIterator.next();
                        String resultUri = cropResult.uri;
                        String photoPath = photo.b;
                        if (o_2.E(resultUri, PhotoUriHelper.toUri(photoPath).toString(), false)) {
                            // Stopping at the first matching result adds each photo at most once,
                            // even if several results match it.
                            matched.add(photo);
                            break;
                        }
                    }
                }
            }
            addPhotoActivity.getViewModel().setPickedPhotos(matched);
            // Only crops from PictureSelector also update the activity's selected photos.
            if (((CropResultHolder.CropResponse.Success) cropResponse).data.source == CropResultHolder.CropData.CropSource.PictureSelector) {
                addPhotoActivity.setSelectedPhotos(matched);
            }
        } else if (cropResponse instanceof CropResultHolder.CropResponse.Multiple) {
            final Iterable<Xa.a_2> photos = (Iterable) uiState.pickedPhotos;
            final ArrayList matched = new ArrayList();
            for (Object element : photos) {
                Xa.a_2 photo = (Xa.a_2) element;
                List<CropResultHolder.CropResult> results = ((CropResultHolder.CropResponse.Multiple) cropResponse).data.results;
                int size = results.size();
                int index = 0;
                while (true) {
                    if (index >= size) {
                        break;
                    }
                    String decodedUri = URLDecoder.decode(results.get(index).uri);
                    String photoPath = photo.b;
                    if (o_2.E(decodedUri, photoPath, false)) {
                        matched.add(element);
                        break;
                    }
                    index++;
                }
            }
            // Sorting with PathOrderComparator happens before duplicates are dropped, so this
            // order decides which copy of a repeated path survives.
            final Iterable sorted = (Iterable) x_2.I(matched, new AddPhotoActivity.PathOrderComparator((CropResultHolder.CropResponse.Multiple) cropResponse));
            final HashSet seenPaths = new HashSet();
            ArrayList distinct = new ArrayList();
            for (Object item : sorted) {
                // HashSet.add returns false for a path already seen, keeping the first photo per
                // path: paths A, B, A become A, B.
                if (seenPaths.add(((Xa.a_2) item).b)) {
                    distinct.add(item);
                }
            }
            Iterator distinctIterator = distinct.iterator();
            while (distinctIterator.hasNext()) {
                // Copies outputPath into z and extraData into Y of the first matching result and
                // sets F; these are the same objects held in the UiState list, so that list sees
                // the changes too.
                final Xa.a_2 photo = (Xa.a_2) distinctIterator.next();
                Iterator<CropResultHolder.CropResult> resultIterator = ((Iterable) ((CropResultHolder.CropResponse.Multiple) cropResponse).data.results).iterator();
                CropResultHolder.CropResult match;
                while (true) {
                    if (!resultIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = resultIterator.next();
                    String decodedUri = URLDecoder.decode(match.uri);
                    String photoPath = photo.b;
                    if (o_2.E(decodedUri, photoPath, false)) {
                        break;
                    }
                }
                if (match != null) {
                    photo.z = match.outputPath;
                    photo.Y = match.extraData;
                    photo.F = true;
                }
            }
            // Unlike the Success branch, the outcome goes to setPhotos and the picked list is left
            // as it was.
            addPhotoActivity.getViewModel().setPhotos(distinct);
        }
    }
}
