/*
 * Loads JSON files from the app's assets and parses them with Gson into the region tree and the
 * famous-race list. getJson produces the raw text, and the two parsers build on it and return null
 * when parsing yields nothing, so callers must handle a null list.
 */
package com.sylerio.racerandroid.utils.pick;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylerio.racerandroid.model.FamousRaceModel;
import com.sylerio.racerandroid.model.FamouseDataModel;
import com.sylerio.racerandroid.model.ProvinceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class JsonUtils {
    /**
     * Joins the asset's lines with no separator, so line breaks are dropped, which JSON treats as
     * whitespace anyway.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    public static List<ProvinceModel> getProvinceList(Context context) {
        //解析数据
        String json = getJson(context, "province.json");
        //创建Gson对象
        Gson gson = new Gson();
        // The asset is a bare JSON array, so the TypeToken supplies the generic list type Gson
        // needs.
        List<ProvinceModel> models = gson.fromJson(json, new TypeToken<List<ProvinceModel>>() {
        }.getType());
        //判空
        if (null != models) {
            return models;
        }
        return null;
    }

    public static List<FamousRaceModel> getFamousRaceList(Context context) {
        //解析数据
        String json = getJson(context, "famousrace.json");
        //创建Gson对象
        Gson gson = new Gson();
        // This asset is a wrapper object whose getData() holds the list, so a null wrapper or a
        // null list both give null.
        FamouseDataModel models = gson.fromJson(json, FamouseDataModel.class);
        //判空
        if (null != models) {
            if(null!=models.getData()){
                return models.getData();
            }
        }
        return null;
    }
}
