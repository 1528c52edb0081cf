package com.galnorex.takeout.models.homerecomm;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐菜单集合
 */
@XStreamAlias("RecommendDishes")
public class RecommendDishes {

    /** 推荐菜单 */
    @XStreamImplicit
    private List<RecommendDish> dishList = new ArrayList<RecommendDish>();

	/**
	 * @return dishList
	 */
	public List<RecommendDish> getDishList() {
		// Without a matching child element the list stays empty, as XmlUtils builds the bean
		// through its constructor.
		return dishList;
	}

	/**
	 * @param dishList 要设置的 dishList
	 */
	public void setDishList(List<RecommendDish> dishList) {
		this.dishList = dishList;
	}


}
