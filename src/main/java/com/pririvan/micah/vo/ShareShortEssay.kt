/*
 * Share request that pairs optional HTML markup with optional ShareShortEssayRequestVO parameters,
 * and either one may be null.
 */
package com.pririvan.micah.vo

data class ShareShortEssay(val htmlCode: String?, val params: ShareShortEssayRequestVO?) : BaseAccountRequestVo(){
   override fun toString(): String {
      return "ShareShortEssay(htmlCode=$htmlCode, params=$params)"
   }
}
