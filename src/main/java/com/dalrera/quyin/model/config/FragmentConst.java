/*
 * Holds the single string tag used for the play list fragment.
 */
package com.dalrera.quyin.model.config;

public class FragmentConst {
    public static final String TAG_PLAY_LIST = "fragment_play_list";

}
