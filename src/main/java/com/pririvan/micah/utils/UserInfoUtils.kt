/*
 * Edits the current chat user's EXT attribute, a JSON string, through the Hyphenate
 * userInfoManager. Each up* method fetches that attribute, parses it into an EMUserInfoVO or
 * starts from an empty one, and sets a single field. It then serializes the whole object with
 * fastjson and hands it to upExt for upload. Results arrive asynchronously through the optional
 * EMValueCallBack, and errors from either the fetch or the upload are forwarded unchanged.
 */
package com.pririvan.micah.utils

import com.alibaba.fastjson.JSON
import com.pririvan.micah.vo.EMUserInfoVO
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo

object UserInfoUtils {

    /**
     * Requests only the logged-in user's entry and only the given attribute type. The result map,
     * possibly null, is logged and passed on as received.
     */
    fun fetchUserInfoByAttribute(type: EMUserInfo.EMUserInfoType, back: EMValueCallBack<Map<String, EMUserInfo>>?) {
        EMClient.getInstance().userInfoManager()
            .fetchUserInfoByAttribute(arrayOf(EMClient.getInstance().currentUser), arrayOf(type), object : EMValueCallBack<Map<String, EMUserInfo>> {
                override fun onSuccess(p0: Map<String, EMUserInfo>?) {
                    LogUtil.d("fetchUserInfoByAttribute, onSuccess")
                    back?.onSuccess(p0)
                }
                override fun onError(p0: Int, p1: String?) {
                    LogUtil.d("fetchUserInfoByAttribute, onError: $p0   $p1")
                    back?.onError(p0, p1)
                }
            })
    }

    fun upAge(age: Int, back: EMValueCallBack<String>?) {
        fetchUserInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, object : EMValueCallBack<Map<String, EMUserInfo>> {
            override fun onSuccess(p0: Map<String, EMUserInfo>?) {
                // Falls back to a new EMUserInfoVO when the map is null, lacks the current user's
                // key, or parsing yields null. In that case the upload still happens, with every
                // other field at the VO's defaults.
                val user = p0?.let {
                    if (it.keys.contains(EMClient.getInstance().currentUser)) {
                        StringUtils.parseObject(it[EMClient.getInstance().currentUser]?.ext, EMUserInfoVO::class.java)
                    } else {
                        null
                    }
                } ?: EMUserInfoVO()
                // Only age changes here. Every other field read from EXT is written back as it
                // was, because upExt replaces the whole attribute.
                user.age = age
                val userJson = JSON.toJSONString(user)
                LogUtil.d("up age userJson: $userJson")
                upExt(userJson, back)
            }

            // A failed fetch ends the chain here, and nothing is uploaded.
            override fun onError(p0: Int, p1: String?) {
                LogUtil.d("up age onError: $p1")
                back?.onError(p0, p1)
            }
        })
    }

    /**
     * Follows the same fetch, merge and upload sequence as upAge, but sets grade.
     */
    fun upGrade(grade: Int, back: EMValueCallBack<String>?) {
        fetchUserInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, object : EMValueCallBack<Map<String, EMUserInfo>> {
            override fun onSuccess(p0: Map<String, EMUserInfo>?) {
                val user = p0?.let {
                    if (it.keys.contains(EMClient.getInstance().currentUser)) {
                        StringUtils.parseObject(it[EMClient.getInstance().currentUser]?.ext, EMUserInfoVO::class.java)
                    } else {
                        null
                    }
                } ?: EMUserInfoVO()
                user.grade = grade
                val userJson = JSON.toJSONString(user)
                LogUtil.d( "up grade userJson: $userJson")
                upExt(userJson, back)
            }

            override fun onError(p0: Int, p1: String?) {
                back?.onError(p0, p1)
                LogUtil.d( "up grade onError: $p1")
            }
        })
    }

    /**
     * Follows the same sequence but sets name. A failed fetch is forwarded without being logged.
     */
    fun upNickName(nickName: String, back: EMValueCallBack<String>?) {
        fetchUserInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, object : EMValueCallBack<Map<String, EMUserInfo>> {
            override fun onSuccess(p0: Map<String, EMUserInfo>?) {
                val user = p0?.let {
                    if (it.keys.contains(EMClient.getInstance().currentUser)) {
                        StringUtils.parseObject(it[EMClient.getInstance().currentUser]?.ext, EMUserInfoVO::class.java)
                    } else {
                        null
                    }
                } ?: EMUserInfoVO()
                user.name = nickName
                val userJson = JSON.toJSONString(user)
                LogUtil.d( "up nickName userJson: $userJson")
                upExt(userJson, back)
            }

            override fun onError(p0: Int, p1: String?) {
                back?.onError(p0, p1)
            }
        })
    }

    /**
     * Stores "n" for this flag in the EXT JSON, using the same fetch, merge and upload sequence.
     */
    fun upShowPriceDialog(back: EMValueCallBack<String>?) {
        fetchUserInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, object : EMValueCallBack<Map<String, EMUserInfo>> {
            override fun onSuccess(p0: Map<String, EMUserInfo>?) {
                val user = p0?.let {
                    if (it.keys.contains(EMClient.getInstance().currentUser)) {
                        StringUtils.parseObject(it[EMClient.getInstance().currentUser]?.ext, EMUserInfoVO::class.java)
                    } else {
                        null
                    }
                } ?: EMUserInfoVO()
                user.isShowPriceDialog = "n"
                val userJson = JSON.toJSONString(user)
                LogUtil.d( "upShowPriceDialog userJson: $userJson")
                upExt(userJson, back)
            }

            override fun onError(p0: Int, p1: String?) {
                back?.onError(p0, p1)
                LogUtil.d( "upShowPriceDialog onError: $p1")
            }
        })
    }
/**
 * Works like upShowPriceDialog, but sets isShowUserInfoFragment to "n".
 */
fun upShowUserInfoFragment(back: EMValueCallBack<String>?) {
        fetchUserInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, object : EMValueCallBack<Map<String, EMUserInfo>> {
            override fun onSuccess(p0: Map<String, EMUserInfo>?) {
                val user = p0?.let {
                    if (it.keys.contains(EMClient.getInstance().currentUser)) {
                        StringUtils.parseObject(it[EMClient.getInstance().currentUser]?.ext, EMUserInfoVO::class.java)
                    } else {
                        null
                    }
                } ?: EMUserInfoVO()
                user.isShowUserInfoFragment = "n"
                val userJson = JSON.toJSONString(user)
                LogUtil.d( "upShowPriceDialog userJson: $userJson")
                upExt(userJson, back)
            }

            override fun onError(p0: Int, p1: String?) {
                back?.onError(p0, p1)
                LogUtil.d( "upShowPriceDialog onError: $p1")
            }
        })
    }

    /**
     * Replaces the current user's EXT attribute with userJson and reports the server's reply or
     * error to back. Progress updates are only logged and never reach back. It can also be called
     * directly with a JSON string that is already built, in which case it skips the fetch and
     * merge.
     */
    fun upExt(userJson: String, back: EMValueCallBack<String>?) {
        LogUtil.d("upExt userJson: $userJson")
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, userJson, object : EMValueCallBack<String> {
                override fun onSuccess(p0: String?) {
                    LogUtil.d("upExt, onSuccess: $p0")
                    back?.onSuccess(p0)
                }

                override fun onError(p0: Int, errorMsg: String) {
                    LogUtil.d("upExt, onError: $p0   $errorMsg")
                    back?.onError(p0, errorMsg)
                }

                override fun onProgress(p0: Int, p1: String?) {
                    LogUtil.d("upExt, status: $p1")
                    LogUtil.d("upExt, onProgress: $p0")
                }

            })
    }
}
