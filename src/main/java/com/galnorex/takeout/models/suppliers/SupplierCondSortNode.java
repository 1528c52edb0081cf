package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 排序方式，Id 为 0 表示默认排序 */
@XStreamAlias("Sortord")
public class SupplierCondSortNode extends SupplierCondBaseNode {
}
