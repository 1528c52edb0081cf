/*
 * Holds dish category nodes under a dishes XML element; the list starts empty, and add appends to
 * it in call order.
 */
package com.galnorex.takeout.models.suppliermenu;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 菜列表 */
@XStreamAlias(value = "dishes")
public class Dishes implements Serializable {
	/**
	 * Each node's element name comes from DishCategoryNode's own mapping, because no itemFieldName
	 * is given.
	 */
	@XStreamImplicit
	List<DishCategoryNode> dishCategoryNodes = new ArrayList<>();

	public List<DishCategoryNode> getDishCategoryNodes() {
		return dishCategoryNodes;
	}
	
	public void add(DishCategoryNode node){
		this.dishCategoryNodes.add(node);
	}

}
