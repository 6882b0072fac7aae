/*
 * Callbacks for ResponseParser.parseEpgResponse: recommends may arrive per matching module, and
 * categories arrive once at the end.
 */
package com.dalrera.quyin.network.impl;

import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.RecCategory;

import java.util.ArrayList;

public interface EpgParseListener {
    //首页推荐
    public void getRecommends(ArrayList<Meta> recommendAlbums);
    //其他栏目推荐以及栏目信息
    public void getRecCategories(ArrayList<RecCategory> recCategories);

}
