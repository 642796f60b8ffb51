/*
 * Static helpers that parse numeric strings with a fallback value, format numbers as text, find
 * the extremes of a list of doubles and round a quotient up to a round bound. Each method stands
 * alone, takes no shared state and keeps no state between calls; the only shared member is TAG,
 * which the rounding method uses for its debug log.
 */
package com.ixnerix.lingyou.utils;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DoubleUtils {
    public static final String TAG = "DoubleUtils";
    /**
     * Rounds value/huohuan up to a round bound: leading digit plus one, then zeros for the
     * remaining integer digits. 3450/1 is "3450.0", giving 4*10^3 = 4000. Any single-digit
     * quotient gives 10. Values above 0 and at or below 1 are scaled by 100 and back, so 0.35
     * gives 40/100 = 0.4; 0 or less gives 10, like a single-digit quotient.
     */
    public static double getLargerInterger(double value, int huohuan){
        if(value > 1){
            String sss = BigDecimal.valueOf(value/huohuan).toPlainString();
            int firstInt = Integer.valueOf(sss.substring(0,1));
            firstInt += 1;
            // The index of the decimal point equals the count of integer digits, so "3450.0" gives
            // 4.
            int intLength = sss.indexOf(".");
            if(intLength == -1){
                intLength = sss.length();
            }
            Log.d(TAG,"intDigits: "+intLength+",firstNumber: "+firstInt);
            // A one-digit integer part such as "7.5" would give 8*10^0 = 8, so it is raised to 10
            // instead.
            if(intLength == 1){
                firstInt = 10;
                return firstInt;
            }
            return Double.valueOf(firstInt*Math.pow(10,intLength-1));
        }else if(value <= 0){
            return 10;
        }else{
            return getLargerInterger(value*100,huohuan)/100;
        }
    }

    /**
     * The ".00" pattern keeps two decimals and no required integer digit, so "3.14159" gives
     * "3.14" and "0.5" gives ".50". A null or non-numeric string throws instead of falling back.
     */
    public static String stringTofloat(String sss) {
        float f = Float.parseFloat(sss);
        DecimalFormat df = new DecimalFormat(".00");
        return df.format(f);
    }

    /**
     * Null, empty and unparseable strings all return defaultValue.
     */
    public static float convertToFloat(String value, float defaultValue) {

        if (TextUtils.isEmpty(value)) {
            return  defaultValue;
        }
        try {
            float ret = Float.parseFloat(value);
            return ret;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double convertToDouble(String value, double defaultValue) {

        if (TextUtils.isEmpty(value)) {
            return  defaultValue;
        }

        try {
            double ret = Double.parseDouble(value);
            return ret;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Compares magnitudes: each negative value counts as its absolute value, so [-7.0, 3.0] gives
     * 7.0. An empty list throws on get(0).
     */
    public static double max(List<Double> data){

        List<Double> yuandata = new ArrayList<>();
        for(int i = 0;i<data.size();i++){
            // Checks the sign through the text form of the number; an exponent such as "1.0E-5"
            // also contains "-", but abs leaves that value unchanged.
            if((""+String.valueOf(data.get(i))).contains("-")){
                yuandata.add(Math.abs(data.get(i)));
            }else{
                yuandata.add(data.get(i));
            }
        }
        Double max = yuandata.get(0);
        for(int ii=0;ii<yuandata.size();ii++) {
            if (max < yuandata.get(ii)) {
                max = yuandata.get(ii);
            }
        }
        return max;
    }

    /**
     * Unlike max, uses the signed values, so [-7.0, 3.0] gives -7.0; an empty list throws on
     * get(0).
     */
    public static double min(List<Double> data){
        Double min = data.get(0);
        for(int i=0;i<data.size();i++){
            if(min > data.get(i)){
                min = data.get(i);
            }
        }
        return min;
    }
    /**
     * A null value passes through as null rather than becoming 0.
     */
    public static Float convertToFloat(Double valueD){
        if(valueD==null){
            return null;
        }
        return valueD.floatValue();
    }
    /**
     * Adds grouping separators and drops decimals with half-even rounding, so 1234567.8 gives
     * "1,234,568".
     */
    public static String qianweifenge(double nums){

        String a = new DecimalFormat("#,###").format(nums);
        return a;
    }

    /**
     * Same pattern as stringTofloat but takes a double: 3.456 gives "3.46" and 0.5 gives ".50".
     */
    public static String getTwoNum(double num){
        return new DecimalFormat("#.00").format(num);
    }

}
