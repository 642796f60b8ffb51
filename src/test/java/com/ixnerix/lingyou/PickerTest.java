/*
 * Exercises DateFlagPickerDialog under Robolectric. Each test sets up a Builder, creates the
 * dialog, drags its year, month or day LoopView with touch events, and reads the three wheels back
 * as one date string. Dates go in as year, 1-based month and day, and come out zero-padded, so
 * 2024, 1, 30 reads "2024-01-30". The @After hook clears the flag range through a fresh Builder,
 * so a range set in one test is not left for the next.
 */
package com.ixnerix.lingyou;

import android.app.Activity;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.ixnerix.lingyou.utils.DoubleUtils;
import com.ixnerix.lingyou.view.pickertime.DateFlagPickerDialog;
import com.ixnerix.lingyou.view.pickertime.LoopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The date picker's wheels, and the chart bound of DoubleUtils. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearFlagTimes() {
        new DateFlagPickerDialog.Builder(activity).setFlagTime(null, null);
    }

    private DateFlagPickerDialog.Builder builder(int year, int month, int day) {
        return new DateFlagPickerDialog.Builder(activity).setSelectYear(year).setSelectMonth(month).setSelectDay(day);
    }

    private static LoopView wheel(DateFlagPickerDialog dialog, int id) {
        return (LoopView) dialog.findViewById(id);
    }

    /** The wheels' texts as "yyyy-MM-dd". */
    private static String shown(DateFlagPickerDialog dialog) {
        // Relies on each wheel's current value already being zero-padded text, as expected strings
        // such as "2024-01-30" require.
        return wheel(dialog, R.id.loop_year).getCurrentItemValue() + "-" + wheel(dialog, R.id.loop_month).getCurrentItemValue()
                + "-" + wheel(dialog, R.id.loop_day).getCurrentItemValue();
    }

    /** The user drags the wheel by the given number of rows (down the list when positive). */
    private static void drag(LoopView wheel, int rows) {
        float y = 500;
        // One row is taken as 16sp text times 2.2, and the finger moves up by that many rows, so
        // positive counts move to later items. At density 1 one row is 35.2 px, so a count of 1
        // ends the drag at y 464.8.
        float to = y - rows * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.2f;
        // Down, move and up arrive 10 ms apart at the same x. The up is sent at the move's y, so
        // the gesture ends where the finger stopped.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, to, 0));
    }

    @Test
    public void opensOnTheSelectedDate() {
        // One row down from 30 January must give the 31st, so the day wheel holds all 31 days of
        // that month.
        DateFlagPickerDialog dialog = builder(2024, 1, 30).create();
        assertEquals("2024-01-30", shown(dialog));
        drag(wheel(dialog, R.id.loop_day), 1);
        assertEquals("2024-01-31", shown(dialog));
    }

    @Test
    public void opensOnTodayWhenTheMinDateIsToday() {
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1 to match the builder's 1-based months. The
        // expected text comes from DateUtil.getCurDay in the same yyyy-MM-dd form.
        DateFlagPickerDialog dialog = new DateFlagPickerDialog.Builder(activity).setMinYear(now.get(Calendar.YEAR))
                .setMinMonth(now.get(Calendar.MONTH) + 1).setMinDay(now.get(Calendar.DAY_OF_MONTH)).create();
        assertEquals(com.ixnerix.lingyou.utils.DateUtil.getCurDay(), shown(dialog));
    }

    @Test
    public void wheelsScrollWithoutLimits() {
        // No min or max is set here. From 29 February 2024, one year forward lands on 2025, which
        // has no 29th, so the day falls to 28. One month forward then keeps 28 in March instead of
        // returning to 29.
        DateFlagPickerDialog dialog = builder(2024, 2, 29).create();
        drag(wheel(dialog, R.id.loop_year), 1);
        assertEquals("2025-02-28", shown(dialog));
        drag(wheel(dialog, R.id.loop_month), 1);
        assertEquals("2025-03-28", shown(dialog));
    }

    @Test
    public void monthChangeKeepsTheDayInsideTheFlagRange() {
        DateFlagPickerDialog.Builder builder = builder(2024, 5, 5);
        // The range runs from 10 March to 20 June 2024. Dragging the month two rows back moves May
        // to March, where day 5 lies before the start and is replaced by the 10th.
        builder.setFlagTime("2024-03-10", "2024-06-20");
        DateFlagPickerDialog dialog = builder.create();
        drag(wheel(dialog, R.id.loop_month), -2);
        assertEquals("out of range: the start day", "2024-03-10", shown(dialog));

        // This builder sets no range itself. 11 March is after the range's start either way, so
        // the day stays.
        dialog = builder(2024, 5, 11).create();
        drag(wheel(dialog, R.id.loop_month), -2);
        assertEquals("in range: kept", "2024-03-11", shown(dialog));
    }

    @Test
    public void eachDialogAppliesItsLimits() {
        // Two rounds check that the limits take effect on every created dialog, not only the
        // first. One row back moves 2025 to 2024, whose earliest allowed month is June, so the
        // year-month prefix must read 2024-06.
        for (int i = 0; i < 2; i++) {
            DateFlagPickerDialog dialog = builder(2025, 3, 15).setMinYear(2024).setMinMonth(6).setMinDay(1)
                    .setMaxYear(2030).setMaxMonth(12).setMaxDay(31).create();
            drag(wheel(dialog, R.id.loop_year), -1);
            assertEquals("dialog " + (i + 1), "2024-06", shown(dialog).substring(0, 7));
        }
    }

    @Test
    public void boundOfZeroIsTen() {
        // A delta of 0 demands exactly 10 for a value of 0 with the second argument 1.
        assertEquals(10, DoubleUtils.getLargerInterger(0, 1), 0);
    }
}
