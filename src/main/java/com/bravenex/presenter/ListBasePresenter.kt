/*
 * Holds the paging state and query values shared by list presenters. getSelectParams writes them
 * into one reused map.
 */
package com.bravenex.presenter

/**
 * 描述：列表 Presenter 基类. Shared paging state: pageNo starts at 1 and subclasses advance it only
 * after a successful load; pageRows is the page size; paramsMap is the query map.
 */
open class ListBasePresenter {
    var pageNo: Int = 1
    var pageRows: Int = 10
    var paramsMap: HashMap<String, Any>? = null
    var mGroupCode: String = ""
    var mCode: String = ""

    /**
     * Fills paramsMap with the current page and rows (and group/code when set) and returns it.
     */
    fun getSelectParams(): HashMap<String, Any> {
        // The map is created once and kept, so keys written earlier stay. groupCode and code are
        // written only when non-empty.
        val map = paramsMap ?: HashMap<String, Any>().also { paramsMap = it }
        map["page"] = pageNo
        map["limit"] = pageRows
        if (mGroupCode.isNotEmpty()) map["groupCode"] = mGroupCode
        if (mCode.isNotEmpty()) map["code"] = mCode
        return map
    }
}
