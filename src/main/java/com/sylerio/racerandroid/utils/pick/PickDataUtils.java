/*
 * Shows wheel pickers from the pickerview library for dates, times, regions, clothing sizes and
 * plain string lists, and supplies the fixed lists those pickers show. Region pickers first call
 * initProvinceData, which rebuilds five static parallel lists (names and codes for provinces,
 * cities and districts) from the province asset. The selection listeners later index those same
 * lists with the chosen positions, so the lists must stay aligned and unchanged while a picker is
 * open. Results go back by writing text, and for regions a code tag, onto a TextView, or through
 * PickCallBack or OnCityListener.
 */
package com.sylerio.racerandroid.utils.pick;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sylerio.racerandroid.model.FamousRaceModel;
import com.sylerio.racerandroid.model.ProvinceModel;
import com.sylerio.racerandroid.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickDataUtils {

    //省级
    private static List<String> options1Items = new ArrayList<>();
    //地市级
    private static List<ArrayList<String>> options2Items = new ArrayList<>();
    //县区级
    private static List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    //地市级code
    private static List<ArrayList<String>> options2Codes = new ArrayList<>();
    //县区级code
    private static List<ArrayList<ArrayList<String>>> options3Codes = new ArrayList<>();


    /**
     * Date picker from the first day of 1900 up to today, opening on the first day of 1970; the
     * chosen day is written as yyyy-MM-dd onto the view that was passed to show.
     */
    public static void getTimePick(Context context, TextView materialEditText) {
        //时间选择器
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy ");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM ");
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd ");

        // Each pattern ends in a space that Double.parseDouble trims away, so a month text of "07
        // " becomes 7; the month is 1-based here, hence the minus one when it goes into Calendar,
        // whose months start at 0.
        int year = (int) Double.parseDouble(simpleDateFormatYear.format(date));
        int month = (int) Double.parseDouble(simpleDateFormatMonth.format(date));
        int day = (int) Double.parseDouble(simpleDateFormatDay.format(date));
        Calendar startDate = Calendar.getInstance();
        // Calendar.set with year, month and day keeps the current time of day from getInstance, so
        // both ends of the range carry that time.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month - 1, day);

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The callback view is cast to TextView, so only a TextView may be passed to show.
                String timeStr = getTime(date);
                ((TextView) v).setText(timeStr);
            }
        }).setRangDate(startDate, endDate).build();
        Calendar startDate1 = Calendar.getInstance();
        startDate1.set(1970, 0, 1);
        // Sets the wheel's starting position, which lies inside the range set above.
        pvTime.setDate(startDate1);
        pvTime.show(materialEditText);
    }

    /**
     * Works like getTimePick, but with a different range and starting position.
     */
    public static void getNowDatePick(Context context, TextView materialEditText) {
        //时间选择器
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy ");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM ");
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd ");

        int year = (int) Double.parseDouble(simpleDateFormatYear.format(date));
        int month = (int) Double.parseDouble(simpleDateFormatMonth.format(date));
        int day = (int) Double.parseDouble(simpleDateFormatDay.format(date));
        // Worked case: with month 3 the start is month index 5 of the previous year; with month 6
        // or later it is month index 5 of this year, so today never falls before the start.
        Calendar startDate = Calendar.getInstance();
        // Month index 5 is June, so the range runs from the most recent 1 June to today, and
        // the picker opens on today.
        startDate.set(month < 6 ? year - 1 : year, 5, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month - 1, day);

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeStr = getTime(date);
                ((TextView) v).setText(timeStr);
            }
        }).setRangDate(startDate, endDate).build();
        Calendar startDate1 = Calendar.getInstance();
        // Opens on today, the upper end of the range.
        startDate1.set(year, month - 1, day);
        pvTime.setDate(startDate1);
        pvTime.show(materialEditText);
    }



    /**
     * The type flags hide year, month and day and show hour, minute and second; no range is set,
     * and the result is written as HH:mm:ss.
     */
    public static void getFinishTimePick(Context context, TextView materialEditText) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeStr = getShortTime(date);
                ((TextView) v).setText(timeStr);
            }
        }).setType(new boolean[]{false, false, false, true, true, true}).build();
        pvTime.show(materialEditText);
    }


    /**
     * A new SimpleDateFormat is built per call, using the default locale and time zone.
     */
    private static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private static String getShortTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(date);
    }


    /**
     * 城市选择
     * @param context
     * @param materialEditText
     */
    public static void getCityPick(Context context, final TextView materialEditText, final OnCityListener mListener) {
        //获取城市数据
        initProvinceData(context);

        // Two-column picker over provinces and cities; the listener maps the chosen positions back
        // to the city name and code through options2Items and options2Codes, which
        // initProvinceData filled just before.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // getCity is called before getCode; the district index options3 is ignored because
                // only two columns are shown.
                mListener.getCity(options2Items.get(options1).get(option2));
                mListener.getCode(options2Codes.get(options1).get(option2));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Only the first two lists are passed, so no district column appears.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show(materialEditText, true);
    }

    public static void getCityPick(Context context, final TextView materialEditText) {

        //获取首省市县数据
        initProvinceData(context);

        // Writes the city name onto the view and the city code into its tag; the two later checks
        // can overwrite both.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                TextView tempEditText = (TextView) v;
                tempEditText.setText(options2Items.get(options1).get(option2));
                v.setTag(options2Codes.get(options1).get(option2));
                Log.i("datepick" ,options2Items.get(options1).get(option2));
                Log.i("datepick" , options2Codes.get(options1).get(option2));
                // initProvinceData stores a single empty district for a city without districts;
                // for such a city the text becomes province-city instead of the bare city name,
                // while the tag stays the city code.
                if (StringUtils.isEmpty(options3Items.get(options1).get(option2).get(options3))) {
                    tempEditText.setText(options1Items.get(options1) + "-" + options2Items.get(options1).get(option2));
                }
                // The "海外" province is checked last, so its fixed text and the code "990100" win
                // over everything set above.
                if (!StringUtils.isEmpty(options1Items.get(options1)) && "海外".equals(options1Items.get(options1))) {
                    tempEditText.setText("海外");
                    v.setTag("990100");
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show(materialEditText, true);
    }

    public static void getProvincePick(Context context, final TextView materialTextView) {


        //获取首省市县数据
        initProvinceData(context);

        // Three-column picker; the text is province-city-district and the tag is the district code
        // from options3Codes at the same three positions.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1)
                        + "-" + options2Items.get(options1).get(option2)
                        + "-" + options3Items.get(options1).get(option2).get(options3);
                TextView tempTexeEditView = (TextView) v;
                tempTexeEditView.setText(tx);
                // For a city without districts the tag is replaced below by the city code.
                v.setTag(options3Codes.get(options1).get(option2).get(options3));
                // Falls back to province-city and the city code when the picked district is the
                // empty placeholder, so no trailing dash is shown.
                if (StringUtils.isEmpty(options3Items.get(options1).get(option2).get(options3))) {
                    tempTexeEditView.setText(options1Items.get(options1) + "-" + options2Items.get(options1).get(option2));
                    v.setTag(options2Codes.get(options1).get(option2));
                }
                // Runs after the fallback so the "海外" entry always shows only that word and
                // carries the fixed code.
                if (!StringUtils.isEmpty(options1Items.get(options1)) && "海外".equals(options1Items.get(options1))) {
                    tempTexeEditView.setText("海外");
                    v.setTag("990100");
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // All three lists come from the same initProvinceData pass, so their nesting matches the
        // picker's three columns.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show(materialTextView, true);
    }

    /**
     * Clears all five shared lists before refilling them, so opening a picker again does not
     * append a second copy of the data. The province asset must parse into a list, since size() is
     * called on the result directly.
     */
    private static List<ProvinceModel> initProvinceData(Context context) {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options2Codes.clear();
        options3Codes.clear();
        // 获取解析的数据
        List<ProvinceModel> provinceModels = JsonUtils.getProvinceList(context);
        //添加数据
        for (int i = 0; i < provinceModels.size(); i++) {
            String provinceName = provinceModels.get(i).getText();
            //创建City数据
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<String> cityCode = new ArrayList<>();
            //创建县区级数据
            ArrayList<ArrayList<String>> areaName = new ArrayList<>();
            ArrayList<ArrayList<String>> areaCode = new ArrayList<>();
            // Each province is expected to have a non-null children list; cities are walked in
            // asset order.
            for (int j = 0; j < provinceModels.get(i).getChildren().size(); j++) {
                cityName.add(provinceModels.get(i).getChildren().get(j).getText());
                cityCode.add(provinceModels.get(i).getChildren().get(j).getValue());
                ArrayList<String> areaList = new ArrayList<>();
                ArrayList<String> areaCodeList = new ArrayList<>();
                // A city with null or empty children gets one empty name and one empty code, so
                // its district column always has at least one entry and the district index stays
                // valid. Example: cities X with districts A and B, and Y with none, give an
                // options2Items entry of [X, Y] and an options3Items entry of [[A, B], [""]].
                if (provinceModels.get(i).getChildren().get(j).getChildren() == null
                        || provinceModels.get(i).getChildren().get(j).getChildren().size() == 0) {

                    areaList.add("");
                    areaCodeList.add("");

                } else {
                    for (int k = 0; k < provinceModels.get(i).getChildren().get(j).getChildren().size(); k++) {

                        areaList.add(provinceModels.get(i).getChildren().get(j).getChildren().get(k).getText());
                        areaCodeList.add(provinceModels.get(i).getChildren().get(j).getChildren().get(k).getValue());
                    }
                }
                areaName.add(areaList);
                areaCode.add(areaCodeList);
            }
            // All five lists receive this province's entry together, keeping index i aligned
            // across them.
            options1Items.add(provinceName);
            options2Items.add(cityName);
            options3Items.add(areaName);
            options2Codes.add(cityCode);
            options3Codes.add(areaCode);
        }
        // The region pickers ignore this return value and read the static lists instead.
        return provinceModels;
    }

    /**
     * Reparses the asset on each call and returns province names only, leaving the static lists
     * untouched.
     */
    public static List<String> getProvinceList(Context context) {
        List<String> list = new ArrayList<>();
        List<ProvinceModel> provinceModels = JsonUtils.getProvinceList(context);
        for (int i = 0; i < provinceModels.size(); i++) {
            list.add(provinceModels.get(i).getText());
        }
        return list;
    }

    public static List<String> getCityList(Context context, String pro) {
        List<String> list = new ArrayList<>();
        List<ProvinceModel> provinceModels = JsonUtils.getProvinceList(context);
        for (int i = 0; i < provinceModels.size(); i++) {
            // Exact, case-sensitive match; an unknown name gives an empty list, and duplicate
            // province names would have their cities concatenated.
            if (provinceModels.get(i).getText().equals(pro)) {
                List<ProvinceModel> provinceModels1 = provinceModels.get(i).getChildren();
                for (int j = 0; j < provinceModels1.size(); j++) {
                    list.add(provinceModels1.get(j).getText());
                }
            }
        }
        return list;
    }

    /**
     * Each fixed list here is built fresh per call, so a caller may modify the returned list.
     */
    public static List<String> getBloodList() {
        List<String> list = new ArrayList<>();
        list.add("A");
        list.add("B");
        list.add("AB");
        list.add("O");
        list.add("其他");
        return list;
    }

    public static List<String> getCountryList() {
        List<String> list = new ArrayList<>();
        list.add("中国");
        list.add("其他");
        return list;
    }

    public static List<String> getCardList() {
        List<String> list = new ArrayList<>();
        list.add("身份证");
        list.add("护照");
        return list;
    }

    public static List<String> getSexList() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        return list;
    }

    public static List<String> getOutLookList() {
        List<String> list = new ArrayList<>();
        list.add("群众");
        list.add("党员");
        list.add("共青团团员");
        return list;
    }

    public static List<String> getFamousRaceList(Context context) {
        List<String> list = new ArrayList<>();
        List<FamousRaceModel> famouseList = JsonUtils.getFamousRaceList(context);
        for (int i = 0; i < famouseList.size(); i++) {
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // adding a null element; the race asset must parse into a non-null list.
            list.add(famouseList.get(i).getName() + "");
        }
        return list;
    }

    /**
     * The returned order is the order shown by getCustormPick, whose listener returns the text at
     * the selected position.
     */
    public static List<String> getRacerLevelList(Context context) {
        List<String> list = new ArrayList<>();
        list.add("国际级运动健将");
        list.add("运动健将");
        list.add("一级运动员");
        list.add("二级运动员");
        list.add("三级运动员");
        list.add("四级运动员");
        list.add("五级运动员");
        list.add("六级运动员");
        list.add("没有证书");
        return list;
    }

    /**
     * Each entry begins with @ followed by a mail domain.
     */
    public static List<String> getEmailList(Context context) {
        List<String> list = new ArrayList<>();
        list.add("@126.com");
        list.add("@163.com");
        list.add("@sina.com");
        list.add("@21cn.com");
        list.add("@sohu.com");
        list.add("@yahoo.com.cn");
        list.add("@qq.com");
        list.add("@56.com");
        list.add("@sogou.com");
        return list;
    }

    /**
     * Receives the text of the chosen entry after it has been written to the TextView.
     */
    public interface PickCallBack {
        void Call(String pick);
    }

    public static void getCustormPick(Context context, final List<String> mDatas, final TextView mTextView, final PickCallBack pickCallBack) {
        // Writes to the captured mTextView rather than the callback view, since show() is called
        // without a view.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = mDatas.get(options1);
                mTextView.setText(text);
                // The callback runs after the text is set, so it can read the TextView's new
                // value.
                pickCallBack.Call(text);
            }
        }).build();
        pvOptions.setPicker(mDatas);//一级选择器
        pvOptions.show();
    }

    /**
     * Same single-column picker without a callback.
     */
    public static void getCustormPick(Context context, final List<String> mDatas, final TextView mTextView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = mDatas.get(options1);
                mTextView.setText(text);
            }
        }).build();
        pvOptions.setPicker(mDatas);//一级选择器
        pvOptions.show();
    }

    public static void getCustormPick(Context context, String title, final List<String> mDatas, final TextView mTextView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = mDatas.get(options1);
                mTextView.setText(text);
            }
        }).build();
        pvOptions.setPicker(mDatas);//一级选择器
        // The title is applied to the built picker view rather than through the builder, and
        // before show.
        pvOptions.setTitleText(title);
        pvOptions.show();
    }

    public static List<String> getClothManList() {
        List<String> list = new ArrayList<>();
        list.add("165/88-90(S)");
        list.add("170/96-98(M)");
        list.add("175/108-110(L)");
        list.add("180/118-122(XL)");
        list.add("185/126-130(XXL)");
        return list;
    }

    public static List<String> getClothWoManList() {
        List<String> list = new ArrayList<>();
        list.add("160-165/84-86(XS)");
        list.add("165-170/88-90(S)");
        list.add("167-172/92-96(M)");
        list.add("168-173/98-102(L)");
        list.add("170-176/106-11(XL)");
        return list;
    }

    /**
     * Two-column size picker: the first column is gender and the second lists the size chart at
     * the same index in mBodys, men at 0 and women at 1, matching mMans. Only the size string is
     * written, not the gender.
     */
    public static void getCustormPick(Context context, final TextView mTextView) {
        final List<String> mMans = new ArrayList<>();
        mMans.add("男");
        mMans.add("女");

        final List<List<String>> mBodys = new ArrayList<>();
        mBodys.add(getClothManList());
        mBodys.add(getClothWoManList());
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = mBodys.get(options1).get(option2);
                mTextView.setText(text);
            }
        }).build();
        pvOptions.setPicker(mMans, mBodys);//一级选择器
        pvOptions.show();
    }

    /**
     * 城市选择
     */
    public interface OnCityListener {

        /**
         * Receives the chosen city's name from options2Items.
         */
        void getCity(String city);

        /**
         * Receives the matching code from options2Codes and is called after getCity.
         */
        void getCode(String code);
    }

}
