/*
 * Keeps the current room, adult, child and child-age picks for a hotel search form and opens
 * picker dialogs to change them. Option labels are read from string resources once, into static
 * arrays that every instance shares, while each instance holds its own current picks, starting at
 * the labels for one room, two adults, zero children and age zero. Each show method first adopts a
 * non-empty value from the caller and builds a dialog through Dialog_U, seeded with the current
 * pick. On the right button it stores the chosen label and writes it into the caller's TextView.
 * The children dialog also shows or hides the age rows through controlShowChild, and the three age
 * dialogs use a grid picker that updates on each tapped item.
 */
package com.taldator.main.util.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.utils.Dialog_U;
import com.taldator.views.SelectNumDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The picks live in instance fields, so the caller must reuse the same instance across dialogs for
 * a later dialog to open on an earlier pick.
 */
public class HotelSelectRoomAndCountDialogUtils {

    /**
     * Built during class initialization, so FreeTripApp.getInstance() must already return a live
     * application by then; the labels are read once, in the locale of that moment, and are never
     * reloaded. It holds eight labels, from the _1_room to the _8_room resources.
     */
    public static String[] mSelectRooms = {FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_1_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_2_room),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_3_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_4_room),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_5_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_6_room)
            , FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_7_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_8_room)};

    /**
     * Arrays.asList gives a fixed-size view backed by mSelectRooms: setting an element writes
     * through to the array, while add or remove throw UnsupportedOperationException. The same
     * holds for the other three lists below.
     */
    public static List<String> mSelectRoomList = Arrays.asList(mSelectRooms);

    /**
     * Eight labels, from the _1_mei_room to the _8_mei_room resources. The children options and
     * the default adult pick reuse these same resources, so matching labels compare equal as text.
     */
    public static String[] mSelectAdults = {FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_1_mei_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_2_mei_room),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_3_mei_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_4_mei_room),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_5_mei_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_6_mei_room)
            , FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_7_mei_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_8_mei_room)};

    public static List<String> mSelectAdultList = Arrays.asList(mSelectAdults);

    /**
     * Four labels, _0_mei_room to _3_mei_room. controlShowChild matches exactly these four, so
     * this array sets how many age rows can appear.
     */
    public static String[] mSelectChildrens = {FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_0_mei_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_1_mei_room),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_2_mei_room), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_3_mei_room)};

    public static List<String> mSelectChildrenList = Arrays.asList(mSelectChildrens);

    /**
     * Eighteen labels, _0_sui to _17_sui, shared by all three age pickers.
     */
    public static String[] mSelectChildrenAges = {FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_0_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_1_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_2_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_3_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_4_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_5_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_6_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_7_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_8_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_9_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_10_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_11_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_12_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_13_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_14_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_15_sui),
            FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_16_sui), FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_17_sui)};

    public static List<String> mSelectChildrenAgeList = Arrays.asList(mSelectChildrenAges);

    private HotelSelectRoomAndCountDialogUtils mHotelSelectRoomAndCountDialogUtils;

    /**
     * Defaults used until a caller passes a non-empty value or the user confirms a pick. They come
     * from the same resources as the arrays, so each default equals one of the option labels.
     */
    private String mCurrentSelectRoom = FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_1_room);
    private String mCurrentSelectAdult = FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_2_mei_room);
    private String mCurrentSelectChildren = FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_0_mei_room);

    /**
     * Each child row keeps its own age. Hiding a row through controlShowChild leaves its stored
     * age unchanged, so a later dialog for that row opens on the old value.
     */
    private String mCurrentSelectFirstChildrenAge = FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_0_sui);
    private String mCurrentSelectSecondChildrenAge = FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_0_sui);
    private String mCurrentSelectThirdChildrenAge = FreeTripApp.getInstance().getString(R.string.hotel_select_room_u_0_sui);

    /**
     * Each instance keeps the context passed to its own constructor.
     */
    protected Context mContext;

    /**
     * The context supplies the dialog titles and the labels compared in controlShowChild, and it
     * is passed to Dialog_U to build each dialog.
     */
    public HotelSelectRoomAndCountDialogUtils(Context context) {
        mContext = context;
    }

    public void showSelectRoomDialog(final TextView textView, String selectedRoom) {
        // An empty string means the caller has no value, so the last stored pick is kept and the
        // dialog reopens on the previous confirmed room count or the default.
        if (!TextUtils.equals("", selectedRoom))
            mCurrentSelectRoom = selectedRoom;

        // The title is read through the instance context, while the options come from the static
        // array loaded at class initialization.
        final SelectNumDialog dialog = Dialog_U.FlightSelectTypeDialog(mContext, mContext.getString(R.string.hotel_select_room_u_room_count), mCurrentSelectRoom, mSelectRooms);
        dialog.show();

        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                // Cancel only closes the dialog: neither the stored pick nor the TextView changes.
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                // Confirm stores the label, so a later call with an empty string reopens on it,
                // then mirrors it into the caller's TextView. The text set is the full label, not
                // a bare number.
                dialog.dismiss();
                mCurrentSelectRoom = currentNum;
                textView.setText(currentNum);
            }
        });
    }

    /**
     * Same flow as showSelectRoomDialog, applied to the adult count over mSelectAdults with its
     * own stored pick.
     */
    public void showSelectAdultDialog(final TextView textView, String selectedAdult) {
        if (!TextUtils.equals("", selectedAdult))
            mCurrentSelectAdult = selectedAdult;

        final SelectNumDialog dialog = Dialog_U.FlightSelectTypeDialog(mContext, mContext.getString(R.string.hotel_select_room_u_adult), mCurrentSelectAdult, mSelectAdults);
        dialog.show();

        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                mCurrentSelectAdult = currentNum;
                textView.setText(currentNum);
            }
        });
    }

    public void showSelectChildrenDialog(final TextView textView, final LinearLayout rootLayoutChildAge, final RelativeLayout selectFirstChildrenAgeRelativelayout,
                                         final RelativeLayout selectSecondChildrenAgeRelativelayout, final RelativeLayout selectThirdChildrenAgeRelativelayout, String selectedChild) {
        // For a non-empty value the age rows are synced before the dialog opens, so they match the
        // caller's count even if the user then cancels. With an empty value the rows keep whatever
        // visibility they already had.
        if (!TextUtils.equals("", selectedChild)) {
            mCurrentSelectChildren = selectedChild;
            controlShowChild(selectedChild, rootLayoutChildAge, selectFirstChildrenAgeRelativelayout,
                    selectSecondChildrenAgeRelativelayout, selectThirdChildrenAgeRelativelayout);
        }


        // Starts from mCurrentSelectChildren, which the block above may just have replaced.
        final SelectNumDialog dialog = Dialog_U.FlightSelectTypeDialog(mContext, mContext.getString(R.string.hotel_select_room_u_child), mCurrentSelectChildren, mSelectChildrens);
        dialog.show();

        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                mCurrentSelectChildren = currentNum;
                textView.setText(currentNum);
                // Re-syncs the age rows to the confirmed count. For example, confirming the
                // _1_mei_room label leaves only the first age row visible.
                controlShowChild(currentNum, rootLayoutChildAge, selectFirstChildrenAgeRelativelayout, selectSecondChildrenAgeRelativelayout, selectThirdChildrenAgeRelativelayout);
            }
        });
    }

    // Shows one age row per selected child; hides the whole age block for zero children.
    private void controlShowChild(String currentNum, LinearLayout rootLayoutChildAge, RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout, RelativeLayout selectThirdChildrenAgeRelativelayout) {
        // Compared by text against labels loaded fresh through mContext. A value that matches none
        // of the four leaves every row's visibility as it was. Example: the _2_mei_room label
        // takes the third branch, which makes the block and the first two rows visible and hides
        // the third.
        if (TextUtils.equals(mContext.getString(R.string.hotel_select_room_u_0_mei_room), currentNum)) {
            rootLayoutChildAge.setVisibility(View.GONE);
        } else if (TextUtils.equals(mContext.getString(R.string.hotel_select_room_u_1_mei_room), currentNum)) {
            showOneChildren(rootLayoutChildAge, selectFirstChildrenAgeRelativelayout, selectSecondChildrenAgeRelativelayout, selectThirdChildrenAgeRelativelayout);
        } else if (TextUtils.equals(mContext.getString(R.string.hotel_select_room_u_2_mei_room), currentNum)) {
            showTwoChildren(rootLayoutChildAge, selectFirstChildrenAgeRelativelayout, selectSecondChildrenAgeRelativelayout, selectThirdChildrenAgeRelativelayout);
        } else if (TextUtils.equals(mContext.getString(R.string.hotel_select_room_u_3_mei_room), currentNum)) {
            showThreeChildren(rootLayoutChildAge, selectFirstChildrenAgeRelativelayout, selectSecondChildrenAgeRelativelayout, selectThirdChildrenAgeRelativelayout);
        }
    }

    /**
     * Each of the three show helpers sets every row explicitly, to VISIBLE or GONE, so going from
     * three children down to one hides rows that an earlier call left visible.
     */
    private void showThreeChildren(LinearLayout rootLayoutChildAge, RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout, RelativeLayout selectThirdChildrenAgeRelativelayout) {
        rootLayoutChildAge.setVisibility(View.VISIBLE);
        selectFirstChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        selectSecondChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        selectThirdChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
    }

    private void showTwoChildren(LinearLayout rootLayoutChildAge, RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout, RelativeLayout selectThirdChildrenAgeRelativelayout) {
        rootLayoutChildAge.setVisibility(View.VISIBLE);
        selectFirstChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        selectSecondChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        selectThirdChildrenAgeRelativelayout.setVisibility(View.GONE);
    }

    private void showOneChildren(LinearLayout rootLayoutChildAge, RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout, RelativeLayout selectThirdChildrenAgeRelativelayout) {
        rootLayoutChildAge.setVisibility(View.VISIBLE);
        selectFirstChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        selectSecondChildrenAgeRelativelayout.setVisibility(View.GONE);
        selectThirdChildrenAgeRelativelayout.setVisibility(View.GONE);
    }

    public void showSelectFirstChildrenAgeDialog(final TextView textView, String selectedAgeFirstChild) {
        // As in the count dialogs, an empty string keeps the last stored age for this row.
        if (!TextUtils.equals("", selectedAgeFirstChild))
            mCurrentSelectFirstChildrenAge = selectedAgeFirstChild;

        // The grid variant takes an item listener: each tapped age is stored and shown at once,
        // before either button is pressed.
        final SelectNumDialog selectHourDialog = Dialog_U.GridSelectTypeDialog(mContext,
                mContext.getString(R.string.hotel_select_room_u_child_1),
                mCurrentSelectFirstChildrenAge, mSelectChildrenAges, new SelectNumDialog.ItemOnClickListener() {
                    @Override
                    public void onItemClick(String data) {
                        mCurrentSelectFirstChildrenAge = data;
                        textView.setText(data);
                    }
                });

        selectHourDialog.show();

        selectHourDialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                // Item taps have already saved the age, so closing with the left button keeps the
                // last tapped value rather than restoring the one the dialog opened with.
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                // Confirm stores currentNum, the value the dialog hands back at that moment, and
                // writes it into the TextView as well.
                mCurrentSelectFirstChildrenAge = currentNum;
                textView.setText(currentNum);
            }
        });
    }

    public void showSelectSecondChildrenAgeDialog(final TextView textView, String selectedAgeSecondChild) {
        if (!TextUtils.equals("", selectedAgeSecondChild))
            mCurrentSelectSecondChildrenAge = selectedAgeSecondChild;

        // Same as the first-child dialog, but titled with _child_2 and writing to
        // mCurrentSelectSecondChildrenAge. A tap here never changes the ages of the other rows.
        final SelectNumDialog selectHourDialog = Dialog_U.GridSelectTypeDialog(mContext,
                mContext.getString(R.string.hotel_select_room_u_child_2),
                mCurrentSelectSecondChildrenAge, mSelectChildrenAges, new SelectNumDialog.ItemOnClickListener() {
                    @Override
                    public void onItemClick(String data) {
                        mCurrentSelectSecondChildrenAge = data;
                        textView.setText(data);
                    }
                });

        selectHourDialog.show();

        selectHourDialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                mCurrentSelectSecondChildrenAge = currentNum;
                textView.setText(currentNum);
            }
        });
    }

    public void showSelectThirdChildrenAgeDialog(final TextView textView, String selectedAgeThirdChild) {
        if (!TextUtils.equals("", selectedAgeThirdChild))
            mCurrentSelectThirdChildrenAge = selectedAgeThirdChild;

        // Third-row variant, titled with _child_3. controlShowChild makes its row visible only for
        // the _3_mei_room label.
        final SelectNumDialog selectHourDialog = Dialog_U.GridSelectTypeDialog(mContext,
                mContext.getString(R.string.hotel_select_room_u_child_3),
                mCurrentSelectThirdChildrenAge, mSelectChildrenAges, new SelectNumDialog.ItemOnClickListener() {
                    @Override
                    public void onItemClick(String data) {
                        mCurrentSelectThirdChildrenAge = data;
                        textView.setText(data);
                    }
                });

        selectHourDialog.show();

        selectHourDialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                mCurrentSelectThirdChildrenAge = currentNum;
                textView.setText(currentNum);
            }
        });
    }
}
