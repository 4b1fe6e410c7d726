/*
 * Maps each ResultType, or null, to a fixed Chinese label. Because the when is an expression with
 * no else branch, it must stay exhaustive, so any new ResultType value needs a label here.
 */
package app.addfriend

import app.tracker.ResultType

internal object ResultMessageMapper : (ResultType?) -> String {
    override fun invoke(resultType: ResultType?): String = when (resultType) {
        ResultType.SUCCESS -> "添加成功"
        ResultType.INVALID_CODE -> "错误的码"
        ResultType.FRIEND_ALREADY_ADDED -> "已添加过"
        ResultType.CANNOT_ADD_SELF -> "加了自己"
        ResultType.FAILED_INVALID_CODE -> "超过10人"
        ResultType.MAX_FRIENDS_REACHED -> "对方超过10人"
        null -> "不作修改"
    }
}
