package app.addfriend

internal object ResultMessageMapper : (ResultType?) -> String {
    /**
     * The when is exhaustive, so a new ResultType will not compile until it gets a label here.
     */
    override fun invoke(resultType: ResultType?): String = when (resultType) {
        ResultType.SUCCESS -> "添加成功"
        ResultType.ERROR_CODE -> "错误的码"
        ResultType.ALREADY_ADDED -> "已添加过"
        ResultType.ADD_SELF -> "加了自己"
        ResultType.MODE_10 -> "超过10人"
        ResultType.TARGET_10 -> "对方超过10人"
        null -> "不作修改"
    }
}
