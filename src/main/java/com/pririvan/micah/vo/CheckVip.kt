/*
 * Request carrying a nullable checkMember string, plus the account and client fields it inherits.
 */
package com.pririvan.micah.vo

data class CheckVip(
    val checkMember: String?
) : BaseAccountRequestVo()
