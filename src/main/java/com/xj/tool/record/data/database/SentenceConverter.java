/*
 * A greenDAO property converter that stores a List of XjSentence in one text column, writing each
 * element as Gson JSON and reading the column back piece by piece; null maps to null in both
 * directions.
 */
package com.xj.tool.record.data.database;

import com.google.gson.Gson;
import com.xj.tool.record.data.bean.XjSentence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SentenceConverter implements PropertyConverter<List<XjSentence>, String> {

    @Override
    public List<XjSentence> convertToEntityProperty(String databaseValue) {

        if (databaseValue == null) {
            return null;
        } else {

            // The stored text is cut at every comma and each piece is handed to Gson as one
            // XjSentence; String.split drops trailing empty pieces, so the comma after the last
            // element produces no extra entry.
            List<String> intList = Arrays.asList(databaseValue.split(","));
            List<XjSentence> sentenceInfos = new ArrayList<>();

            for (String sentenceStr : intList) {
                sentenceInfos.add(new Gson().fromJson(sentenceStr, XjSentence.class));
            }

            return sentenceInfos;
        }
    }

    @Override
    public String convertToDatabaseValue(List<XjSentence> entityProperty) {

        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();

            // Each element's JSON is followed by a comma, the last one included; an empty list
            // gives an empty string rather than null.
            for (XjSentence sentenceInfo : entityProperty) {
                builder.append(new Gson().toJson(sentenceInfo));
                builder.append(",");
            }

            return builder.toString();
        }
    }
}
