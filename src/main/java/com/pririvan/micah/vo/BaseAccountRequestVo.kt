/*
 * Adds the account id and user token to requests; unless passed in, both are read from
 * SettingConfig.instance() each time an instance is built.
 */
package com.pririvan.micah.vo

import com.pririvan.micah.cfg.SettingConfig

open class BaseAccountRequestVo(val uId: String = SettingConfig.instance().accountId, val imToken: String = SettingConfig.instance().userToken) : BaseRequestVo()
