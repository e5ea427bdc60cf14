package com.elmerio.im.chat2;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.Arrays;

public class TuzkiEmojiconBuilder implements EaseDefaultEmojiconDatas.IEaseEmojiconBuilder {


    private EaseEmojicon createEmojicon(int iconResId,int bigIconResId,String text)
    {
        EaseEmojicon e = new EaseEmojicon(iconResId, null, EaseEmojicon.Type.BIG_EXPRESSION);
        e.setBigIcon(bigIconResId);
        e.setName("");
        e.setIdentityCode(text,"");
        return e;
    }

    private EaseEmojicon[] buildTuzkiEmojicons()
    {

            return new EaseEmojicon[] {
            createEmojicon(R.drawable.tuzki_1_cover,R.drawable.tuzki_1_big,""),
            createEmojicon(R.drawable.tuzki_2_cover,R.drawable.tuzki_2_big,""),
            createEmojicon(R.drawable.tuzki_3_cover,R.drawable.tuzki_3_big,""),
            createEmojicon(R.drawable.tuzki_4_cover,R.drawable.tuzki_4_big,""),
            createEmojicon(R.drawable.tuzki_5_cover,R.drawable.tuzki_5_big,""),
            createEmojicon(R.drawable.tuzki_6_cover,R.drawable.tuzki_6_big,""),
            createEmojicon(R.drawable.tuzki_7_cover,R.drawable.tuzki_7_big,""),
            createEmojicon(R.drawable.tuzki_8_cover,R.drawable.tuzki_8_big,""),
            createEmojicon(R.drawable.tuzki_9_cover,R.drawable.tuzki_9_big,""),
            createEmojicon(R.drawable.tuzki_10_cover,R.drawable.tuzki_10_big,""),
            createEmojicon(R.drawable.tuzki_11_cover,R.drawable.tuzki_11_big,""),
            createEmojicon(R.drawable.tuzki_12_cover,R.drawable.tuzki_12_big,""),
            createEmojicon(R.drawable.tuzki_13_cover,R.drawable.tuzki_13_big,""),
            createEmojicon(R.drawable.tuzki_14_cover,R.drawable.tuzki_14_big,""),
            createEmojicon(R.drawable.tuzki_15_cover,R.drawable.tuzki_15_big,""),
            createEmojicon(R.drawable.tuzki_16_cover,R.drawable.tuzki_16_big,""),
        };
    }

    public EaseEmojiconGroupEntity buildEmojiconGroup() {
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] tuzkiData = creatEmojicons();
        data.setEmojiconList(Arrays.asList(tuzkiData));
        data.setIcon(R.drawable.tuzki_16_cover);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    @Override
    public EaseEmojicon[] creatEmojicons() {
        return buildTuzkiEmojicons();
    }
}
