/*
 * Maps content lifecycle states to numeric codes stored in the database, with a lookup from a code
 * back to its state.
 */
package com.jz.jar.media.enums;

public enum SourceStatus {
	unchanged("未改变", -1),
    reset("重置", 0),
    online("已上线", 1),
    offline("已下线(暂无可用地方)", 10),
    waiting("已上传,待转码",20),
    verifying("转码完成,审核中",30),
    notPassed("审核未通过",40),
    delete("用户删除",98),
    adminDelete("管理员删除",99),
    ;
	
	private int code;

    SourceStatus(String desc, int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    /**
     * Codes of zero or below, including unchanged and reset, return null, as does any unmatched
     * code such as 5.
     */
    public static SourceStatus ofCode(int code) {
        if (code <= 0) {
            return null;
        }
        for (SourceStatus status : SourceStatus.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return null;
    }
}
