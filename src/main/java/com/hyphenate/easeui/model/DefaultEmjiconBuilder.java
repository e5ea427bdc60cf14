/*
 * Supplies the default emoji set as a fixed table of 100 entries, each pairing a drawable resource
 * with a bracketed text code and wrapped as a NORMAL-type EaseEmojicon. The interface method
 * creatEmojicons delegates to buildIcons, which runs the private build helper once per entry. No
 * array or icon is cached, so every request constructs a new array of new EaseEmojicon objects.
 * Entry order follows the resource numbering, from expression_1 through expression_100.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * Holds no fields, so any instance gives the same result, and concurrent calls share no mutable
 * state.
 */
public class DefaultEmjiconBuilder implements EaseDefaultEmojiconDatas.IEaseEmojiconBuilder {

    /**
     * Puts one drawable id together with its bracketed code. The type is always NORMAL, so no icon
     * from this builder can carry another type without changing this helper.
     */
    private EaseEmojicon build(int iconRes, String identityCode) {
        return new EaseEmojicon(iconRes, identityCode, EaseEmojicon.Type.NORMAL);
    }

    /**
     * Index i of the returned array holds expression_(i+1). For example, index 0 pairs
     * expression_1 with "[微笑]", and index 99 pairs expression_100 with "[投降]". Each code in the
     * table appears once. To add an icon, append another build call; the array initializer sizes
     * the array from its entries, so no length needs updating.
     */
    private EaseEmojicon[] buildIcons() {
        // Java allows the comma after the last element of an array initializer, so new rows can be
        // appended without editing the previous last row.
        return new EaseEmojicon[]{
                build(R.drawable.expression_1, "[微笑]"),
                build(R.drawable.expression_2, "[撇嘴]"),
                build(R.drawable.expression_3, "[色]"),
                build(R.drawable.expression_4, "[发呆]"),
                build(R.drawable.expression_5, "[得意]"),
                build(R.drawable.expression_6, "[流泪]"),
                build(R.drawable.expression_7, "[害羞]"),
                build(R.drawable.expression_8,  "[闭嘴]"),
                build(R.drawable.expression_9,  "[睡]"),
                build(R.drawable.expression_10, "[大哭]"),
                build(R.drawable.expression_11, "[尴尬]"),
                build(R.drawable.expression_12, "[发怒]"),
                build(R.drawable.expression_13, "[调皮]"),
                build(R.drawable.expression_14, "[呲牙]"),
                build(R.drawable.expression_15, "[惊讶]"),
                build(R.drawable.expression_16, "[难过]"),
                build(R.drawable.expression_17, "[酷]"),
                build(R.drawable.expression_18, "[冷汗]"),
                build(R.drawable.expression_19, "[抓狂]"),
                build(R.drawable.expression_20, "[吐]"),
                build(R.drawable.expression_21, "[偷笑]"),
                build(R.drawable.expression_22, "[愉快]"),
                build(R.drawable.expression_23, "[白眼]"),
                build(R.drawable.expression_24, "[傲慢]"),
                build(R.drawable.expression_25, "[饥饿]"),
                build(R.drawable.expression_26, "[困]"),
                build(R.drawable.expression_27, "[惊恐]"),
                build(R.drawable.expression_28, "[流汗]"),
                build(R.drawable.expression_29, "[憨笑]"),
                build(R.drawable.expression_30, "[悠闲]"),
                build(R.drawable.expression_31, "[奋斗]"),
                build(R.drawable.expression_32, "[咒骂]"),
                build(R.drawable.expression_33, "[疑问]"),
                build(R.drawable.expression_34, "[嘘]"),
                build(R.drawable.expression_35, "[晕]"),
                build(R.drawable.expression_36, "[疯了]"),
                build(R.drawable.expression_37, "[衰]"),
                build(R.drawable.expression_38, "[骷髅]"),
                build(R.drawable.expression_39, "[敲打]"),
                build(R.drawable.expression_40, "[再见]"),
                build(R.drawable.expression_41, "[擦汗]"),
                build(R.drawable.expression_42, "[抠鼻]"),
                build(R.drawable.expression_43, "[鼓掌]"),
                build(R.drawable.expression_44, "[糗大了]"),
                build(R.drawable.expression_45, "[坏笑]"),
                build(R.drawable.expression_46, "[左哼哼]"),
                build(R.drawable.expression_47, "[右哼哼]"),
                build(R.drawable.expression_48, "[哈欠]"),
                build(R.drawable.expression_49, "[鄙视]"),
                build(R.drawable.expression_50, "[委屈]"),
                build(R.drawable.expression_51, "[快哭了]"),
                build(R.drawable.expression_52, "[阴险]"),
                build(R.drawable.expression_53, "[亲亲]"),
                build(R.drawable.expression_54, "[吓]"),
                build(R.drawable.expression_55, "[可怜]"),
                build(R.drawable.expression_56, "[菜刀]"),
                build(R.drawable.expression_57, "[西瓜]"),
                build(R.drawable.expression_58, "[啤酒]"),
                build(R.drawable.expression_59, "[篮球]"),
                build(R.drawable.expression_60, "[乒乓]"),
                build(R.drawable.expression_61, "[咖啡]"),
                build(R.drawable.expression_62, "[饭]"),
                build(R.drawable.expression_63, "[猪头]"),
                build(R.drawable.expression_64, "[玫瑰]"),
                build(R.drawable.expression_65, "[凋谢]"),
                build(R.drawable.expression_66, "[嘴唇]"),
                build(R.drawable.expression_67, "[爱心]"),
                build(R.drawable.expression_68, "[心碎]"),
                build(R.drawable.expression_69, "[蛋糕]"),
                build(R.drawable.expression_70, "[闪电]"),
                build(R.drawable.expression_71, "[炸弹]"),
                build(R.drawable.expression_72, "[刀]"),
                build(R.drawable.expression_73, "[足球]"),
                build(R.drawable.expression_74, "[瓢虫]"),
                build(R.drawable.expression_75, "[便便]"),
                build(R.drawable.expression_76, "[月亮]"),
                build(R.drawable.expression_77, "[太阳]"),
                build(R.drawable.expression_78, "[礼物]"),
                build(R.drawable.expression_79, "[拥抱]"),
                build(R.drawable.expression_80, "[强]"),
                build(R.drawable.expression_81, "[弱]"),
                build(R.drawable.expression_82, "[握手]"),
                build(R.drawable.expression_83, "[胜利]"),
                build(R.drawable.expression_84, "[抱拳]"),
                build(R.drawable.expression_85, "[勾引]"),
                build(R.drawable.expression_86, "[拳头]"),
                build(R.drawable.expression_87, "[差劲]"),
                build(R.drawable.expression_88, "[爱你]"),
                build(R.drawable.expression_89, "[NO]"),
                build(R.drawable.expression_90, "[OK]"),
                build(R.drawable.expression_91, "[爱情]"),
                build(R.drawable.expression_92, "[飞吻]"),
                build(R.drawable.expression_93, "[跳跳]"),
                build(R.drawable.expression_94, "[发抖]"),
                build(R.drawable.expression_95, "[怄火]"),
                build(R.drawable.expression_96, "[转圈]"),
                build(R.drawable.expression_97, "[磕头]"),
                build(R.drawable.expression_98, "[回头]"),
                build(R.drawable.expression_99, "[跳绳]"),
                build(R.drawable.expression_100, "[投降]"),
        };
    }

    @Override
    public EaseEmojicon[] creatEmojicons() {
        // The 100 allocations are repeated on every call; callers that need the set often can keep
        // the returned array themselves.
        return buildIcons();
    }
}
