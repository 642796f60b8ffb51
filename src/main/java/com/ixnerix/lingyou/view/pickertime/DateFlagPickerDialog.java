/*
 * Shows a bottom-anchored dialog with three scrolling wheels for year, month and day, and reports
 * the chosen date to a listener. Builder gathers optional min, max and initial values. create()
 * inflates the layout, fills and positions the wheels, and attaches listeners that pull wheels
 * back inside the bounds and the shared start/end window whenever one changes. It then stores the
 * wheels in a Params that the dialog keeps. The finish button reads the wheels through Params and
 * calls onDateSelected, and cancel calls onCancel, so a listener must be set before either button
 * is tapped.
 */
package com.ixnerix.lingyou.view.pickertime;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixnerix.lingyou.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateFlagPickerDialog extends Dialog {
    /**
     * Set only at the end of create(); holds the wheels and the callback that the two buttons use.
     */
    private Params params;

    public DateFlagPickerDialog(Context context) {
        super(context);
    }

    public DateFlagPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    /**
     * Bounds of the year wheel. 1900 sits at index 0, so year y is at index y - 1900, and the list
     * holds 201 entries.
     */
    private static int MIN_YEAR = 1900;
    private static int MAX_YEAR = 2100;
    /**
     * Last index each wheel's listener handled (year, month, day); a repeat of that index returns
     * early. Because these start at 0, a first selection of index 0 on a wheel (1900, "01") is
     * also skipped.
     */
    private int itemone = 0;
    private int itemtwo = 0;
    private int itemth = 0;
    /**
     * Static, so a window set through setFlagTime is shared by every dialog built afterwards. The
     * listeners split these on '-' and read parts 1 and 2 as month and day.
     */
    private static String startTime;
    private static String endTime;
    private static boolean Flag = false;

    public interface OnDateSelectedListener {
        /**
         * @param dateValues [0]-> year，[1]->month，[2]->day
         */
        void onDateSelected(int[] dateValues);

        /**
         * Called by the cancel button after it has dismissed the dialog.
         */
        void onCancel();
    }

    /**
     * Each bound and start value is an Integer, so null means it was never set.
     */
    public static class Builder {
        private final Context context;
        private final Params params;
        //最大月 日 年，最小月分 日
        private Integer maxYear;
        private Integer maxMonth;
        private Integer maxDay;
        private Integer minYear;
        private Integer minMonth;
        private Integer minDay;
        /**
         * Besides positioning the wheels in create(), these are the values the listeners restore
         * when a choice fails the startTime/endTime check.
         */
        private Integer selectYear;
        private Integer selectMonth;
        private Integer selectDay;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }


        public DateFlagPickerDialog.Builder setMinYear(int year) {
            minYear = year;
            return this;
        }

        public DateFlagPickerDialog.Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }


        public DateFlagPickerDialog.Builder setMinMonth(int month) {
            minMonth = month;
            return this;
        }

        public DateFlagPickerDialog.Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }


        public DateFlagPickerDialog.Builder setMinDay(int day) {
            minDay = day;
            return this;
        }

        public DateFlagPickerDialog.Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DateFlagPickerDialog.Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        public DateFlagPickerDialog.Builder setSelectMonth(int month) {
            selectMonth = month;
            return this;
        }

        public DateFlagPickerDialog.Builder setSelectDay(int day) {
            selectDay = day;
            return this;
        }

        /**
         * Returns void rather than the Builder, so it cannot be chained. Because it writes static
         * fields, the window applies to all later dialogs.
         */
        public void setFlagTime(String startTimes, String endTimes) {
            startTime = startTimes;
            endTime = endTimes;
        }


        /**
         * get current date values
         *
         * @return [0]-> year，[1]->month，[2]->day
         */
        private final int[] getCurrDateValues() {
            // Only valid after create() has stored the wheels in params. parseInt turns padded
            // labels such as "09" into 9.
            int[] values = new int[3];
            values[0] = Integer.parseInt(params.loopYear.getCurrentItemValue());
            values[1] = Integer.parseInt(params.loopMonth.getCurrentItemValue());
            values[2] = Integer.parseInt(params.loopDay.getCurrentItemValue());
            return values;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }


        /**
         * Builds range consecutive labels from start, padding values below 10 with one zero:
         * range(1, 12) gives "01" to "12", and range(1900, 201) gives "1900" to "2100". A range of
         * 0 gives an empty list.
         */
        private static List<String> range(int start, int range) {
            String[] array = new String[range];
            for (int i = start; i < start + range; i++) {
                array[i - start] = (i < 10 ? "0" : "") + i;
            }
            return Arrays.asList(array);
        }

        public DateFlagPickerDialog create() {
            // params.shadow chooses between the shadowed and the no-shadow theme; it defaults to
            // true.
            DateFlagPickerDialog dialog = new DateFlagPickerDialog(context, params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_date, null);

            View vCancel = view.findViewById(R.id.tv_cancel);
            vCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then calls the callback; a null callback throws here.
                    dialog.dismiss();
                    params.callback.onCancel();
                }
            });
            Calendar now = Calendar.getInstance();

            //get view
            LoopView loopYear = (LoopView) view.findViewById(R.id.loop_year);
            loopYear.setArrayList(range(MIN_YEAR, ((MAX_YEAR) - MIN_YEAR) + 1));

            // This string joins the min* fields as yyyy-MM-dd, the form of DateUtil.getCurDay(), and
            // an unset one appears as "null". Null select* values fall back to the wheels' defaults
            // (today) only when this string equals DateUtil.getCurDay(). Otherwise selectYear,
            // selectMonth and selectDay must be set, or unboxing them throws NullPointerException.
            String minDate = String.format(Locale.US, "%d-%02d-%02d", minYear, minMonth, minDay);
            if (com.ixnerix.lingyou.utils.DateUtil.getCurDay().equals(minDate)) {
                if (selectYear != null) {
                    // The year index is the year minus MIN_YEAR, so 2024 lands on index 124.
                    loopYear.setCurrentItem(selectYear - MIN_YEAR);
                } else {
                    loopYear.setCurrentItem(now.get(Calendar.YEAR) - MIN_YEAR);
                }
            } else {
                loopYear.setCurrentItem(selectYear - MIN_YEAR);
            }
            loopYear.setNotLoop();
            LoopView loopMonth = (LoopView) view.findViewById(R.id.loop_month);
            loopMonth.setArrayList(range(1, 12));
            if (com.ixnerix.lingyou.utils.DateUtil.getCurDay().equals(minDate)) {
                if (selectMonth != null) {
                    loopMonth.setCurrentItem(selectMonth - 1);
                } else {
                    // Calendar.MONTH is already 0-based, so it is the wheel index directly; March
                    // is 2.
                    loopMonth.setCurrentItem(now.get(Calendar.MONTH));
                }
            } else {
                loopMonth.setCurrentItem(selectMonth - 1);
            }
            loopMonth.setNotLoop();
            LoopView loopDay = (LoopView) view.findViewById(R.id.loop_day);
            Calendar days = Calendar.getInstance();
            // Reads the year and month wheels as just positioned, so it must come after them. For
            // February 2024, getActualMaximum gives 29, so the labels run "01" to "29".
            days.set(Integer.parseInt(loopYear.getCurrentItemValue()), Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
            loopDay.setArrayList(range(1, days.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (com.ixnerix.lingyou.utils.DateUtil.getCurDay().equals(minDate)) {
                if (selectDay != null) {
                    loopDay.setCurrentItem(selectDay - 1);
                } else {
                    // DAY_OF_MONTH starts at 1, so one is subtracted to get the index.
                    loopDay.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
                }
            } else {
                loopDay.setCurrentItem(selectDay - 1);
            }
            loopDay.setNotLoop();

            loopYear.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {

                    // itemone, itemtwo and itemth belong to this dialog, so the "same item as last
                    // time" check never carries over from an earlier dialog.
                    if (dialog.itemone == item) {
                        return;
                    } else {
                        dialog.itemone = item;
                    }
                    // Clamps the year first, then the month within a boundary year, then rebuilds
                    // the day list from the clamped values.
                    Calendar calendar = Calendar.getInstance();
                    if (minYear != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {
                            if (minMonth != null) {
                                if (Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                                    loopMonth.setCurrentItem(minMonth - 1);
                                }
                            }
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                            // A year before minYear jumps back to minYear's index; the month is
                            // not re-checked against minMonth in this call.
                            loopYear.setCurrentItem(minYear - MIN_YEAR);
                        }
                    }
                    if (maxYear != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {
                            if (maxMonth != null) {
                                if (Integer.parseInt(loopMonth.getCurrentItemValue()) > maxMonth) {
                                    loopMonth.setCurrentItem(maxMonth - 1);
                                }
                            }
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear) {
                            loopYear.setCurrentItem(maxYear - MIN_YEAR);
                        }
                    }
                    calendar.set(Integer.parseInt(loopYear.getCurrentItemValue()), Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
                    // Rolling day 1 back by one wraps within the same month to its last day
                    // without changing the month. 1 February 2023 becomes 28 February, so mMaxDay
                    // is 28.
                    calendar.roll(Calendar.DAY_OF_MONTH, -1);
                    int mMaxDay = calendar.get(Calendar.DAY_OF_MONTH);
                    loopDay.setArrayList(range(1, mMaxDay));
                    // This step needs maxYear, minDay and maxDay; without any of them the day stays
                    // where the rebuilt list kept it.
                    if (maxYear == null || minDay == null || maxDay == null) {

                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < maxYear) {
                        loopDay.setCurrentItem(minDay);
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {
                        // Index of maxDay, capped at the month's last index: maxDay 31 in a 30-day
                        // month gives index 29.
                        int mMaxYearLoopDay = maxDay - 1;
                        if (mMaxYearLoopDay >= mMaxDay) {
                            mMaxYearLoopDay = mMaxDay - 1;
                        }
                        loopDay.setCurrentItem(mMaxYearLoopDay);
                    } else {
                        loopDay.setCurrentItem(maxDay - 1);
                    }
                    // Runs only when both window strings are non-empty. The joined date uses the
                    // wheels' padded labels, e.g. "2024-03-05".
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        if (!TextUtils.isEmpty(loopYear.getCurrentItemValue() + "") && !TextUtils.isEmpty(loopMonth.getCurrentItemValue() + "")
                                && !TextUtils.isEmpty(loopDay.getCurrentItemValue() + "")) {
                            String selectTime = loopYear.getCurrentItemValue() + "-" + loopMonth.getCurrentItemValue()
                                    + "-" +loopDay.getCurrentItemValue();

                            if (DateUtil.isDateOneBigger(selectTime, startTime + "") && DateUtil.isDateOneBigger(endTime + "", selectTime)) {

                            }else{
                                // When the DateUtil checks fail, the year goes back to selectYear,
                                // which must be non-null here.
                                loopYear.setCurrentItem(selectYear - MIN_YEAR);
                            }
                        }
                    }
                }
            });
            loopMonth.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    if (dialog.itemtwo == item) {
                        return;
                    } else {
                        dialog.itemtwo = item;
                    }
                    Calendar calendar = Calendar.getInstance();
                    if (minYear != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {
                            if (minMonth != null) {
                                if (Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                                    loopMonth.setCurrentItem(minMonth - 1);
                                }
                            }
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                            loopYear.setCurrentItem(minYear - MIN_YEAR);
                        }
                    }
                    if (maxYear != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {
                            if (maxMonth != null) {
                                if (Integer.parseInt(loopMonth.getCurrentItemValue()) > maxMonth) {
                                    loopMonth.setCurrentItem(maxMonth - 1);
                                }
                            }
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear) {
                            loopYear.setCurrentItem(maxYear - MIN_YEAR);
                        }
                    }

                    // number of days in the selected month
                    calendar.set(Integer.parseInt(loopYear.getCurrentItemValue()), Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
                    calendar.roll(Calendar.DAY_OF_MONTH, -1);
                    int mMaxDay = calendar.get(Calendar.DAY_OF_MONTH);
                    loopDay.setArrayList(range(1, mMaxDay));
                    // Starts from the day index the rebuilt wheel reports, then the bound rules
                    // below may replace it.
                    int mMaxYearLoopDay = loopDay.getCurrentItem();
                    // minYear and maxYear are each compared only when set.
                    if (minYear != null && Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                        mMaxYearLoopDay = minDay;
                    } else if (maxYear != null && Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear) {
                        mMaxYearLoopDay = maxDay;
                    }
                    // When the shown year equals both minYear and maxYear, the month decides.
                    // Before maxMonth the index becomes minDay; otherwise it becomes maxDay - 1.
                    // maxMonth must be set for this comparison.
                    if (minYear != null && maxYear != null && Integer.parseInt(loopYear.getCurrentItemValue()) == minYear && Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {
                        if (Integer.parseInt(loopMonth.getCurrentItemValue()) < maxMonth) {
                            mMaxYearLoopDay = minDay;
                        } else {
                            mMaxYearLoopDay = maxDay - 1;
                        }
                    }
                    // Keeps the index inside the new month: index 30 (day 31) in a 28-day February
                    // becomes 27, showing day 28.
                    if (mMaxYearLoopDay >= mMaxDay) {
                        mMaxYearLoopDay = mMaxDay - 1;
                    }
                    loopDay.setCurrentItem(mMaxYearLoopDay);
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        if (!TextUtils.isEmpty(loopYear.getCurrentItemValue() + "") && !TextUtils.isEmpty(loopMonth.getCurrentItemValue() + "")
                                && !TextUtils.isEmpty(mMaxYearLoopDay + "")) {
                            String selectTime = loopYear.getCurrentItemValue() + "-" + loopMonth.getCurrentItemValue()
                                    + "-" + loopDay.getCurrentItemValue();

                            if (DateUtil.isDateOneBigger(selectTime, startTime + "") && DateUtil.isDateOneBigger(endTime + "", selectTime)) {

                            }else{
                                // out of range: move to the start/end day of that month, otherwise restore the selected month
                                if (Integer.parseInt(loopMonth.getCurrentItemValue()) == Integer.parseInt(startTime.split("-")[1])) {
                                    // A startTime of "2024-03-15" gives index 14, which shows day
                                    // 15. The window strings need at least three '-'-separated
                                    // numeric parts, or split and parseInt throw.
                                    loopDay.setCurrentItem(Integer.parseInt(startTime.split("-")[2]) - 1);
                                } else if (Integer.parseInt(loopMonth.getCurrentItemValue()) == Integer.parseInt(endTime.split("-")[1])) {
                                    loopDay.setCurrentItem(Integer.parseInt(endTime.split("-")[2]) - 1);
                                }else{
                                    // When the month is neither the start nor the end month, it
                                    // goes back to selectMonth.
                                    loopMonth.setCurrentItem(selectMonth - 1);
                                }

                            }
                        }
                    }
                }
            });
            loopDay.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    if (dialog.itemth == item) {
                        return;
                    } else {
                        dialog.itemth = item;
                    }
                    // The day is checked only when the shown year and month equal minYear and
                    // minMonth and all three min bounds are set.
                    if (minYear != null && minMonth != null && minDay != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear && Integer.parseInt(loopMonth.getCurrentItemValue())
                                == minMonth) {
                            if (Integer.parseInt(loopDay.getCurrentItemValue()) <= minDay) {
                                // Moves to index minDay, which shows day minDay + 1: with minDay
                                // 10, any day up to 10 ends on "11".
                                loopDay.setCurrentItem(minDay);
                            }
                        }
                    }
                    if (maxYear != null && maxMonth != null && maxDay != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear && Integer.parseInt(loopMonth.getCurrentItemValue())
                                == maxMonth) {
                            if (Integer.parseInt(loopDay.getCurrentItemValue()) > maxDay) {
                                // With maxDay 20, a day past 20 goes to index 19, which shows
                                // "20".
                                loopDay.setCurrentItem(maxDay - 1);
                            }
                        }

                    }
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        if (!TextUtils.isEmpty(loopYear.getCurrentItemValue() + "") && !TextUtils.isEmpty(loopMonth.getCurrentItemValue() + "")
                                && !TextUtils.isEmpty(loopDay.getCurrentItemValue() + "")) {
                            String selectTime = loopYear.getCurrentItemValue() + "-" + loopMonth.getCurrentItemValue()
                                    + "-" + loopDay.getCurrentItemValue();

                            // This start check uses DateUtil.isDateOne, unlike the isDateOneBigger
                            // calls in the other two listeners.
                            if (DateUtil.isDateOne(selectTime, startTime + "") && DateUtil.isDateOneBigger(endTime + "", selectTime)) {

                            }else{
                                // When the checks fail, all three wheels return to the select
                                // values, so all three must be set.
                                loopYear.setCurrentItem(selectYear - MIN_YEAR);
                                loopDay.setCurrentItem(selectDay - 1);
                                loopMonth.setCurrentItem(selectMonth - 1);
                            }
                        }
                    }

                }
            });
            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // getCurrDateValues returns year, month and day in that order, as plain
                    // numbers.
                    params.callback.onDateSelected(getCurrDateValues());

                }
            });

            Window dialogWindow = dialog.getWindow();
            // Zeroing the decor padding and using MATCH_PARENT width let the sheet span the screen
            // edge to edge. It is anchored at the bottom and opens with the rising animation.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(view);
            // canCancel defaults to true, so back presses and outside touches close the dialog
            // without calling onCancel, which only the cancel button triggers.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // Stored after the wheels are fully set up, so the finish button can read them through
            // params in getCurrDateValues.
            params.loopYear = loopYear;
            params.loopMonth = loopMonth;
            params.loopDay = loopDay;
            dialog.setParams(params);

            return dialog;
        }
    }


    /**
     * One instance is shared by a Builder and the dialog it creates; it carries the callback and
     * the three wheels.
     */
    private static final class Params {
        private boolean shadow = true;// default has shadow
        private LoopView loopYear;
        private LoopView loopMonth;
        private LoopView loopDay;
        private OnDateSelectedListener callback;
        private boolean canCancel = true;
    }
}
