/*
 * Supplies the sixteen-sticker tuzki group for the emoji panel. buildEmojiconGroup asks
 * creatEmojicons for the array, which buildTuzkiEmojicons fills by calling createEmojicon once per
 * cover/big drawable pair. It then wraps the array in a BIG_EXPRESSION group whose icon is the
 * sixteenth cover.
 */
package com.elmerio.im.chat2;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.Arrays;

public class TuzkiEmojiconBuilder implements EaseDefaultEmojiconDatas.IEaseEmojiconBuilder {


    /**
     * Each sticker uses the cover as its small icon and the big drawable for display, with an
     * empty name and the given text as identity code, e.g. "tuzki_3" for the third pair.
     */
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

            // A new array on each call; the order here is the order of the group's list.
            return new EaseEmojicon[] {
            createEmojicon(R.drawable.tuzki_1_cover,R.drawable.tuzki_1_big,"tuzki_1"),
            createEmojicon(R.drawable.tuzki_2_cover,R.drawable.tuzki_2_big,"tuzki_2"),
            createEmojicon(R.drawable.tuzki_3_cover,R.drawable.tuzki_3_big,"tuzki_3"),
            createEmojicon(R.drawable.tuzki_4_cover,R.drawable.tuzki_4_big,"tuzki_4"),
            createEmojicon(R.drawable.tuzki_5_cover,R.drawable.tuzki_5_big,"tuzki_5"),
            createEmojicon(R.drawable.tuzki_6_cover,R.drawable.tuzki_6_big,"tuzki_6"),
            createEmojicon(R.drawable.tuzki_7_cover,R.drawable.tuzki_7_big,"tuzki_7"),
            createEmojicon(R.drawable.tuzki_8_cover,R.drawable.tuzki_8_big,"tuzki_8"),
            createEmojicon(R.drawable.tuzki_9_cover,R.drawable.tuzki_9_big,"tuzki_9"),
            createEmojicon(R.drawable.tuzki_10_cover,R.drawable.tuzki_10_big,"tuzki_10"),
            createEmojicon(R.drawable.tuzki_11_cover,R.drawable.tuzki_11_big,"tuzki_11"),
            createEmojicon(R.drawable.tuzki_12_cover,R.drawable.tuzki_12_big,"tuzki_12"),
            createEmojicon(R.drawable.tuzki_13_cover,R.drawable.tuzki_13_big,"tuzki_13"),
            createEmojicon(R.drawable.tuzki_14_cover,R.drawable.tuzki_14_big,"tuzki_14"),
            createEmojicon(R.drawable.tuzki_15_cover,R.drawable.tuzki_15_big,"tuzki_15"),
            createEmojicon(R.drawable.tuzki_16_cover,R.drawable.tuzki_16_big,"tuzki_16"),
        };
    }

    public EaseEmojiconGroupEntity buildEmojiconGroup() {
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] tuzkiData = creatEmojicons();
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing entries
        // through it throws UnsupportedOperationException.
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
