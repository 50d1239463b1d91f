/*
 * Stores app settings and user state as key–value entries through the base config under one store
 * name, reached through a single lazily created instance. Plain values map to one key each, and a
 * default is returned when the key is absent. Lists, maps and objects are serialized to JSON
 * strings with fastjson and parsed again on every read, so each update reads, changes and rewrites
 * the whole value. Some setters write more than one key: setLoginVO copies several login fields,
 * setVipOther derives two feature flags, and setHtmlCss resets a counter. Several flags are stored
 * as "y"/"n" strings, and time stamps are stored as millisecond longs that are compared with the
 * current clock.
 */
package com.pririvan.micah.cfg;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pririvan.micah.ui.main.MainAiHelpActivity;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.vo.AliOssKeyResponseVO;
import com.pririvan.micah.vo.ImmersiveReaderSetVo;
import com.pririvan.micah.vo.LoginVO;
import com.pririvan.micah.vo.VipCountOrMessageTokenVO;
import com.pririvan.micah.vo.VipInfo;
import com.pririvan.micah.vo.WxInfoVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingConfig extends BaseConfig {

	/**
	 * Store name passed to the base class; every key below lives under it, and clear() wipes them
	 * all together.
	 */
	private final static String PREF_NAME = "app_config";

	private static SettingConfig sInstance;
	
	private SettingConfig() {
		super(PREF_NAME);
	}

	/**
	 * Creates the instance on the first call, and every later call returns that same object.
	 */
	public static SettingConfig instance() {
		if (sInstance == null) {
			sInstance = new SettingConfig();
		}

		return sInstance;
	}

	/**
	 * True only when both the stored uid and the mobile are non-empty; accountAvailableAndNoMobile
	 * covers the uid-only case, so at most one of the two is true for a given state.
	 */
	public boolean isAccountAvailable() {
		return !TextUtils.isEmpty(getAccountId()) && !TextUtils.isEmpty(getMobileNumber());
	}

	public boolean accountAvailableAndNoMobile() {
		return !TextUtils.isEmpty(getAccountId()) && TextUtils.isEmpty(getMobileNumber());
	}

	/**
	 * A null login writes nothing. The uid and user token are always overwritten, even with empty
	 * values. Mobile, nickname, access token and refresh token are written only when non-empty,
	 * and user type only when above zero, so a later login lacking those fields keeps the earlier
	 * values. The nickname goes to the wx nickname key, not to key_nick_name.
	 */
	public void setLoginVO(LoginVO login){
		if(login != null) {
			if (!TextUtils.isEmpty(login.getMobile())) {
				setMobileNumber(login.getMobile());
			}
			setAccountId(login.getUId());
			setUserToken(login.getUserToken());
			if(login.getUserType() > 0) {
				setUserType(login.getUserType());
			}
			if(!TextUtils.isEmpty(login.getNickname())){
				setWxNickName(login.getNickname());
			}
			if(!TextUtils.isEmpty(login.getAccessToken())){
				setAccessToken(login.getAccessToken());
			}
			if(!TextUtils.isEmpty(login.getRefreshToken())){
				setRefreshToken(login.getRefreshToken());
			}
		}
	}
	
	public void clear() {
		// Removes every entry in this store, including login, VIP and all cached lists.
		getEditor().clear().commit();
	}
	
	public void setAccountId(String accountId) {
		setString("KEY_user_uId", accountId);
	}
	
	public void setMobileNumber(String number) {
		setString("KEY_user_mobile", number);
	}
	
	public String getAccountId() {
		return getString("KEY_user_uId", "");
	}
	
	public String getMobileNumber() {
		return getString("KEY_user_mobile", "");
	}

	public void setUserToken(String token){
		setString("key_user_token", token);
	}

	public String getUserToken(){
		return getString("key_user_token", "");
	}

	public void setUserType(int type){
        setInt("KEY_user_type", type);
    }

	public int getUserType(){
		// Defaults to 1 when no type is stored.
		return getInt("KEY_user_type", 1);
	}

    public void setNickName(String nickName){
        setString("key_nick_name", nickName);
    }

    public String getNickName(){
        return getString("key_nick_name", "");
    }

	public void setAvatarFile(String avatar){
		setString("key_avatar", avatar);
	}

	public String getAvatarFile(){
		// Null default, unlike most string getters here, which default to an empty string.
		return getString("key_avatar", null);
	}

	public void setBalance(String balance){
		setString("key_balance", balance);
	}

	public String getBalance(){
		return getString("key_balance", "0");
	}

	public void setConventions(int num){
		setInt("key_convention", num);
	}

	public int getConventions(){
		return getInt("key_convention", 0);
	}

	/**
	 * Convention 0, which is also the default when nothing is stored, gives "en-GB"; any other
	 * value gives "en-US".
	 */
	public String getConventionsToLanguage(){
		if(instance().getConventions() == 0){
			return "en-GB";
		}
		return "en-US";
	}

	public void setBusinessData(String data){
		setString("key_business_data", data);
	}

	public String getBusinessData(){
		return getString("key_business_data", "");
	}


	/**
	 * Stored as "y"/"n" text. The reader defaults to "y", so the feature counts as usable until
	 * something, such as setVipOther, stores "n".
	 */
	public void setGrammarDetectionYouDaoCanUse(boolean canUse){
		setString("key_grammar_detection_youdao_can_use", canUse ? "y" : "n");
	}

	public boolean isGrammarDetectionYouDaoCanUse(){
		String status = getString("key_grammar_detection_youdao_can_use", "y");
		return TextUtils.equals(status, "y");
	}

	/**
	 * Read, increment, write; two calls starting from 3 leave 5.
	 */
	public void addGrammarDetectionYouDaoCount(){
		int count = getGrammarDetectionYouDaoCount();
		count++;
		setInt("key_grammar_detection_youdao_count", count);
	}

	public int getGrammarDetectionYouDaoCount(){
		return getInt("key_grammar_detection_youdao_count", 0);
	}

	public void setHtmlCssCheckCount(int count){
		setInt("key_html_css_check_count", count);
	}

	public int getHtmlCssCheckCount(){
		return getInt("key_html_css_check_count", 0);
	}

	/**
	 * Same read-increment-write pattern; setHtmlCss resets this counter to 0.
	 */
	public void addHtmlCssCheckCount(){
		int count = getHtmlCssCheckCount();
		count++;
		setInt("key_html_css_check_count", count);
	}

    public void setGrade(int grade){
        setInt("key_grade", grade);
    }

    public int getGrade(){
        return getInt("key_grade", 12);
    }

    public void setAge(int age){
        setInt("key_age", age);
    }

    public int getAge(){
        return getInt("key_age", 11);
    }


    /**
     * The list is keyed by the language string itself rather than by a fixed key, so each language
     * keeps its own JSON list of paths. Empty paths are ignored and duplicates are not appended,
     * so entries stay in first-use order.
     */
    public void setImageCalledUsedImage(String imagePath, String language){
		if(TextUtils.isEmpty(imagePath)){
			return;
		}
		ArrayList<String> ids = getImageCalledUsedImage(language);
        if(ids == null){
            ids = new ArrayList<>();
        }
        if(!ids.contains(imagePath)){
            ids.add(imagePath);
        }
		setString(language, JSON.toJSONString(ids));
	}

	//只保留最后 count 条记录
	public void clearImageCalledUsedImage(String language, int count){
		// Keeps only the last count paths, e.g. 5 stored with count 3 keeps the 3rd to 5th. With
		// count or fewer entries stored, the list is kept as it is. The sublist is
		// copied into its own list before serializing.
		ArrayList<String> ids = getImageCalledUsedImage(language);
        List<String> arrayList;
		if(ids != null && ids.size() > count){
            arrayList = ids.subList(ids.size() - count, ids.size());
            arrayList = new ArrayList<>(arrayList);
        }else{
            arrayList = ids == null ? new ArrayList<String>() : ids;
        }
		// Writes back even when nothing was trimmed, so a language with no entry ends up storing
		// an empty JSON array.
		setString(language, JSON.toJSONString(arrayList));
	}

	/**
	 * Parses the stored JSON array for the language and returns an empty list when parsing yields
	 * null.
	 */
	public ArrayList<String> getImageCalledUsedImage(String language){
		String json = getString(language, "");
		List<String> list = JSON.parseArray(json, String.class);
		if(list == null){
			list = new ArrayList<>();
		}
		return (ArrayList<String>) list;
	}

	public void setDictationRange(int range){
		setInt("key_dictation_range", range);
	}

	public int getDictationRange(){
		return getInt("key_dictation_range", 1);
	}

	public void setRandomNumber(int range){
		setInt("key_dictation_number", range);
	}
	
	public int getRandomNumber(){
		return getInt("key_dictation_number", 1);
	}

	public void setDictationType(int dictationType){
		setInt("key_dictation_type", dictationType);
	}

	public int getDictationType(){
		return getInt("key_dictation_type", 0);
	}

	public void setDictionaryRote(String dictionary){
		setString("key_dictionary_rate", dictionary);
	}

	public String getDictionaryRote(){
		// Rates are kept as text; the defaults are 0.75 here and 0.9 for the speaker rate.
		return getString("key_dictionary_rate", "0.75");
	}

	public void setSpeakerRote(String speakerRate){
		setString("key_speaker_rate", speakerRate);
	}
	
	public String getSpeakerRote(){
		return getString("key_speaker_rate", "0.9");
	}
	
	public void setSpeaker(String speaker){
		setString("key_speaker", speaker);
	}

	public String getSpeaker(){
		// The default speaker is the entry at index 1 of the GB speakers array from OcrUtils.
		return getString("key_speaker", OcrUtils.INSTANCE.getSpeakersGBArray()[1]);
	}

	public String getCopyDbVer(){
		return getString("key_copy_word_db_name", "");
	}

	public void setCopyDbVer(String name){
		setString("key_copy_word_db_name", name);
	}

	public void setDownLoadPro(int pro){
		setInt("key_down_pro", pro);
	}

	public int getDownLoadPro(){
		return getInt("key_down_pro", 0);
	}

	public void setUnZipro(int pro){
		setInt("key_unzip_pro", pro);
	}

	public int getUnZipro(){
		return getInt("key_unzip_pro", 0);
	}

	public int getPronunciationAssessmentIndex(){
		return getInt("key_pronunciation_assessment", 1);
    }

	public void setPronunciationAssessmentIndex(int index){
		setInt("key_pronunciation_assessment", index);
	}

	/**
	 * VIP only when the stored info says vip, its end time is non-empty, and now is at or before
	 * the parsed end. An end time that fails to parse makes getVipEndTime return 0, so the user
	 * reads as non-VIP.
	 */
	public boolean sIsVip(){
		VipInfo vipInfo = getVip();
		if(vipInfo != null && vipInfo.getVip()){
			if(!TextUtils.isEmpty(vipInfo.getEndTime())){
				return System.currentTimeMillis() <= getVipEndTime();
			}
		}
		return false;
	}

	public void setVip(VipInfo vip){
		setString("key_vip", JSON.toJSONString(vip));
	}

	/**
	 * Derives two flags from the stored code string. A null or empty string makes both chat
	 * translation and grammar detection usable. Otherwise each flag is switched off when the
	 * string contains that feature's code from HttpDbUtils. For example, a string holding only the
	 * chat-translate code makes chat translation not free, while grammar detection stays usable.
	 */
	public void setVipOther(String number){
		setString("key_vip_other", number);
		if(TextUtils.isEmpty(number)){
			setFreeChatTranslate(true);
			setGrammarDetectionYouDaoCanUse(true);
		}else{
			setFreeChatTranslate(!number.contains(HttpDbUtils.INSTANCE.getVIP_OTHER_CHAT_TRANSLATE()));
			setGrammarDetectionYouDaoCanUse(!number.contains(HttpDbUtils.INSTANCE.getVIP_OTHER_GRAMMAR_DETECTION()));
		}

	}

	public String getVipOther(){
		return getString("key_vip_other", "");
	}

	public void setFreeChatTranslate(boolean isFree){
		setString("key_free_chat_translate", isFree ? "y" : "n");
	}

	public boolean isFreeChatTranslate(){
		// Defaults to "n", so unlike the grammar flag, chat translation is not free until
		// setVipOther stores "y".
		String free = getString("key_free_chat_translate", "n");
		return TextUtils.equals(free, "y");
	}

	public void addCountChatTranslate(){
		int countsChatTranslate = getCountChatTranslate();
		countsChatTranslate++;
		setInt("key_counts_chat_translate", countsChatTranslate);
	}

	public int getCountChatTranslate(){
		return getInt("key_counts_chat_translate", 0);
	}

	/**获取会员到期时间*/
	public long getVipEndTime(){
		VipInfo vipInfo = getVip();
		if(vipInfo != null && vipInfo.getVip()){
			if(!TextUtils.isEmpty(vipInfo.getEndTime())){
				// Parses with the default locale and time zone. The result is epoch milliseconds,
				// or 0 when the user is not VIP, the end time is empty, or parsing fails.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				Date date;
				try {
					date = formatter.parse(vipInfo.getEndTime());
				} catch (ParseException e) {
					return 0;
				}
				return date == null ? 0 : date.getTime();
			}
		}
		return 0;
	}

	public VipInfo getVip(){
		// The default JSON has vip set to false, so with nothing stored the result is a non-VIP
		// object rather than null.
		String json = getString("key_vip", "{\"vip\":false}");
		return JSON.parseObject(json, VipInfo.class);
	}

	public void setPrivacy(String privacy){
		setString("key_privacy", privacy);
	}

	public String getPrivacy(){
		return getString("key_privacy", "");
	}

	public void setTerms(String terms){
		setString("key_terms", terms);
	}

	public String getTerms(){
		return getString("key_terms", "");
	}

	/**
	 * When more than 10 ids are stored, the list is cut to its last 10 before adding; for example,
	 * with 12 stored, entries 3 to 12 are kept and the new id is appended, giving 11. An id
	 * already in the kept part is not added again and nothing is written.
	 */
	public void setVideoList(String videoId){
        List<String> videoList = getVideoList();
        if(videoList == null || videoList.isEmpty()){
            videoList = new ArrayList<>();
        }
        if(getVideoList().size() > 10){
            videoList = videoList.subList(videoList.size() - 10, videoList.size());
        }
        if(videoList.contains(videoId)){
            return;
        }
        videoList.add(videoId);
		setString("key_video_list", JSON.toJSONString(videoList));
	}

	/**
	 * Returns an empty list for an empty entry or for an empty or null parse result, so callers
	 * never receive null here.
	 */
	public List<String> getVideoList(){
		String json = getString("key_video_list", "");
		if(TextUtils.isEmpty(json)){
			return new ArrayList<>();
		}
        List<String> videoList = JSON.parseArray(json, String.class);
		if(videoList == null || videoList.isEmpty()){
			return new ArrayList<>();
		}

		return videoList;
	}

	/**
	 * Appends the device id only if it is absent, so the list keeps insertion order without
	 * duplicates.
	 */
	public void setOtherDevices(String otherDeviceUUid){
		List<String> devices = getOtherDevices();
		if(devices == null){
			devices = new ArrayList<>();
		}
		if(!devices.contains(otherDeviceUUid)){
			devices.add(otherDeviceUUid);
		}
		setString("key_other_device_list", JSON.toJSONString(devices));
	}

	/**
	 * Returns an empty list when nothing is stored; otherwise it returns the parsed list
	 * unchanged.
	 */
	public List<String> getOtherDevices(){
		String devices = getString("key_other_device_list", "");
		if(TextUtils.isEmpty(devices)){
			return new ArrayList<>();
		}
		return JSON.parseArray(devices, String.class);
	}

	/**
	 * Set-like append: an order id that is already recorded is not added twice.
	 */
	public void setFailOrderId(String orderId){
		List<String> list = getFailOrderList();
		if(list == null){
			list = new ArrayList<>();
		}
		if(!list.contains(orderId)){
			list.add(orderId);
		}
		setString("key_fail_order_list", JSON.toJSONString(list));
	}

	public List<String> getFailOrderList(){
		String devices = getString("key_fail_order_list", "");
		if(TextUtils.isEmpty(devices)){
			return new ArrayList<>();
		}
		return JSON.parseArray(devices, String.class);
	}

	/**应用内付费订单ID*/
	public void setWxOrAliPayId(String payId, int type){
        // Joins the id and the type with a dash; for example, id "A1" with type 2 is stored as
        // "A1-2".
        setString("key_wx_pay_request_pay_id", payId + "-" + type);
    }

	/**应用内付费订单ID*/
	public String getWxOrAliPayId(){
        return getString("key_wx_pay_request_pay_id", "");
    }

	public void clearWxOrAliPayId(){
        // Clears by storing an empty string, which getWxOrAliPayId then returns.
        setString("key_wx_pay_request_pay_id", "");
    }

	public void setWxNickName(String json){
		setString("key_wx_nickname", json);
	}

	public String getWxNickName(){
		return getString("key_wx_nickname", "");
	}

	public void setWxData(WxInfoVO wxInfoVO){
		setString("key_wx_data", JSON.toJSONString(wxInfoVO));
	}

	public WxInfoVO getWxData(){
		String data = getString("key_wx_data", "");
		WxInfoVO wxInfo = StringUtils.INSTANCE.parseObject(data, WxInfoVO.class);
		// A null parse result is replaced by a new WxInfoVO, so this getter never returns null.
		if(wxInfo == null){
			wxInfo = new WxInfoVO();
		}
		return wxInfo;
	}

	/**设置最后一次使用的语言代号.*/
	public void setSearchLanguageCode(String json){
		// Most-recently-used order: the code is removed wherever it sits and inserted at the
		// front. For example, [fr, de, en] becomes [de, fr, en] after setting de. There is no size
		// cap.
		List<String> languages = getSearchLanguageCode();
		languages.remove(json);
		languages.add(0, json);
		setString("key_search_language_code", JSON.toJSONString(languages));
	}

	public List<String> getSearchLanguageCode(){
		String language = getString("key_search_language_code", "");
		List<String> parseArray = JSON.parseArray(language, String.class);
		if(parseArray == null){
			parseArray = new ArrayList<>();
		}
		return parseArray;
	}

	public void setAccessToken(String token){
		setString("key_wx_access_token", token);
	}

	public String getAccessToken(){
		return getString("key_wx_access_token", "");
	}


    public void setRefreshToken(String refreshToken){
        setString("key_wx_refresh_token", refreshToken);
    }

	public String getRefreshToken(){
        return getString("key_wx_refresh_token", "");
    }


	public void setTermsAndPrivacyVersion(String version){
		setString("key_terms_privacy_version", version);
	}

	public String getTermsAndPrivacyVersion(){
		return getString("key_terms_privacy_version", "");
	}

	/**用户信息对话框是否需要显示*/
	public Boolean getShowDialogUserInfo(){
		// Defaults to true, so the dialog counts as needed until it is set to false.
		return getBoolean("key_show_dialog_user_info", true);
	}

	//用户信息对话框是否需要显示
	public void setShowDialogUserInfo(boolean show){
		setBoolean("key_show_dialog_user_info", show);
	}

	public void setShowPriceDialog(String showPrice){
		setString("key_is_show_price_dialog", showPrice);
	}

	public String getShowPriceDialog(){
		// These dialog flags are "y"/"n" strings that default to "y".
		return getString("key_is_show_price_dialog", "y");
	}

	public void setShowGuidePriceDialog(String showPrice){
		setString("key_is_show_guide_price_dialog", showPrice);
	}

	public String getShowGuidePriceDialog(){
		return getString("key_is_show_guide_price_dialog", "y");
	}

	public void setShowGradeDialog(String is){
		setString("key_is_show_grade_tip_dialog", is);
	}

	public String getShowGradeDialog(){
		return getString("key_is_show_grade_tip_dialog", "y");
	}

	//设置保存版本
	public void setVersion(String version){
		setString("key_version", version);
	}

	public String getVersion(){
		return getString("key_version", "");
	}

	//设置语言
	public void setLanguage(int languageIndex){
		setInt("key_language", languageIndex);
	}

	public int getLanguage(){
		return getInt("key_language", 0);
	}

    //记录鼓励提示的显示时间
    public void setEncouragementTime(){
        setLong("key_encouragement", System.currentTimeMillis());
    }

    //距上次显示超过7天才需要再次显示
    public Boolean needShowEncouragement(){
        long time = getLong("key_encouragement",0);
        // Seven days is 604,800,000 ms, which fits in an int. With no stored time the default is
        // 0, so the check is true on first use.
        return System.currentTimeMillis() - time > 1000 * 60 * 60 * 24 * 7;
    }

    //设置登录时间
    public void setLoginTime(){
        setLong("key_login_time", System.currentTimeMillis());
    }

    //获取登录间隔时间
    public long getLoginDurationTime(){
        // Defaults to the current time when no login time is stored, giving 0 elapsed instead of
        // the whole epoch.
        long loginTime = getLong("key_login_time",System.currentTimeMillis());
        return System.currentTimeMillis() - loginTime;
    }

	public void setLatitudeAndLongitude(String latitude, String longitude){
        // Stored as a two-element JSON array with the latitude first and the longitude second.
        List<String> list = new ArrayList<>();
        list.add(latitude);
		list.add(longitude);
		String json = JSON.toJSONString(list);
		LogUtil.d("getLatitudeAndLongitude: " + json);
		setString("key_latitude_and_longitude", json);
	}

	public void clearLatitudeAndLongitude(){
		setString("key_latitude_and_longitude", "");
	}

	public List<String> getLatitudeAndLongitude(){
		String json = getString("key_latitude_and_longitude", "");
		// This getter has no empty-list fallback; it returns whatever parsing yields, including
		// after clearLatitudeAndLongitude has stored an empty string.
		return JSON.parseArray(json, String.class);
	}

	public String getHtmlCss(){
    	String html = getString("key_html_css", "");
		// The full stored text is kept, and only what StringUtils extracts as style content is
		// returned.
		return StringUtils.INSTANCE.extractStyleContent(html);
	}

	public void setHtmlCss(String css){
		setString("key_html_css", css);
		// Saving new CSS resets the check counter to 0.
		setHtmlCssCheckCount(0);
	}

	public String getTargetLanguage(){
		// Defaults to the first entry of the translate target language array.
		return getString("key_target_language_translate", OcrUtils.INSTANCE.getTargetLanguageTranslateArray()[0]);
	}

	public void setTargetLanguage(String targetLanguage){
		setString("key_target_language_translate", targetLanguage);
	}

	public String getAiHelpLanguage(){
		return getString("key_ai_help_language", MainAiHelpActivity.Companion.getENGLISH_LANGUAGE());
	}

	public void setAiHelpLanguage(String language){
		setString("key_ai_help_language", language);
	}

	public void setImmersiveReaderSetting(int value, int type){ //0字体, 1间距, 2背景 ,3是否显示中文
		// Loads the current settings, changes only the field that type selects, and writes the
		// whole object back. A type outside 0 to 3 rewrites the settings unchanged, which stores
		// the defaults if nothing existed before.
		ImmersiveReaderSetVo immersiveReaderSetVo = getImmersiveReaderSetting();
		if(type == 0){
			immersiveReaderSetVo.setCurrentSizeIndex(value);
		}else if(type == 1){
			immersiveReaderSetVo.setIncreaseSpacingSc(value);
		}else if(type == 2){
			immersiveReaderSetVo.setThemesIndex(value);
		}else if(type == 3){
			immersiveReaderSetVo.setShowChinese(value);
		}
		setString("key_immersive_reader_set", JSON.toJSONString(immersiveReaderSetVo));
	}

	public ImmersiveReaderSetVo getImmersiveReaderSetting(){
		ImmersiveReaderSetVo immersiveReaderSetVo = JSON.parseObject(getString("key_immersive_reader_set", ""), ImmersiveReaderSetVo.class);
		// A new object with its own defaults is used when nothing is stored or parsing yields
		// null.
		if(immersiveReaderSetVo == null){
			immersiveReaderSetVo = new ImmersiveReaderSetVo();
		}
		return immersiveReaderSetVo;
	}

	public void setOpenAiHttpIds(String settingId){
		// Empty ids are ignored, and an id already in the list causes an early return, so each id
		// appears once, in insertion order.
		if(TextUtils.isEmpty(settingId)){
			return;
		}
		List<String> openAiHttpIds = getOpenAiHttpIds();
        if (openAiHttpIds.contains(settingId)) {
            return;
        }
		openAiHttpIds.remove(settingId);
		openAiHttpIds.add(settingId);
		setString("key_open_ai_http_id", JSON.toJSONString(openAiHttpIds));
	}

	public void removeOpenAiHttpIds(String settingId){
		if(TextUtils.isEmpty(settingId)){
			return;
		}
		List<String> openAiHttpIds = getOpenAiHttpIds();
		// Nothing is written when the id is empty or not present.
		if(openAiHttpIds == null || !openAiHttpIds.contains(settingId)){
			return;
		}
		openAiHttpIds.remove(settingId);
		setString("key_open_ai_http_id", JSON.toJSONString(openAiHttpIds));
	}

	public List<String> getOpenAiHttpIds(){
		String json = getString("key_open_ai_http_id", "");
		List<String> array = JSON.parseArray(json, String.class);
		if(array == null){
			array = new ArrayList<>();
		}
		return array;
	}

	public void setAliKey(AliOssKeyResponseVO aliKey){
		String json = JSON.toJSONString(aliKey);
		setString("key_ali_oss", json);
	}

	public AliOssKeyResponseVO getAliKey(){
		String json = getString("key_ali_oss", "");
		return StringUtils.INSTANCE.parseObject(json, AliOssKeyResponseVO.class);
	}

	/**
	 * Looks up the country text for an IP in a stored JSON map. It returns an empty string for an
	 * empty IP, no stored map, an IP that is missing, or a parse error.
	 */
	public String getCityAndCountry(String ip){
		String country = "";
		if(TextUtils.isEmpty(ip)){
			return country;
		}
		String countryJson = getString("key_city_and_country", "");
		if(TextUtils.isEmpty(countryJson)){
			return country;
		}
		try {
			Map<String, String> countryResult = JSON.parseObject(countryJson, new TypeReference<Map<String, String>>() {});
			if(countryResult.containsKey(ip)){
				country = countryResult.get(ip);
				LogUtil.d("getCityAndCountry: " + country);
			}
		}catch (Exception ignored){

		}
		return country;
	}

	public void setCityAndCountry(String country, String ip){
		// An IP that already has a non-empty cached value is left alone, so entries are never
		// overwritten. Stored text that fails to parse is replaced by a new map holding only this
		// entry.
		String city = getCityAndCountry(ip);
		LogUtil.d("setCityAndCountry,  local city: " + city);
		if(!TextUtils.isEmpty(city)){
			return;
		}
		Map<String, String> map = null;
		String mapStr = getString("key_city_and_country", "");
		try {
			map = JSON.parseObject(mapStr, new TypeReference<Map<String, String>>() {});
		}catch (Exception e){
			LogUtil.d("setCityAndCountry, e; " + e);
		}

		if(map == null){
			map = new HashMap<>();
		}
		map.put(ip, country);
		setString("key_city_and_country", JSON.toJSONString(map));
	}

	public void setNeedAddOffLineTranslateTag(){
		setLong("key_need_add_off_line_translate_tag", System.currentTimeMillis());
	}

	public boolean isNeedAddOffLineTranslateTag(){
		long time = getLong("key_need_add_off_line_translate_tag", 0);
		// True once seven days have passed since the tag was last set, or right away if it was
		// never set, because the default is 0.
		return System.currentTimeMillis() - time >= 1000 * 60 * 60 * 24 * 7 ;
	}

	public boolean isShowDownLoadOfflineZip(){
		// Defaults to "y". This class can only switch it to "n", apart from clear().
		String showDownLoadZip = getString("key_down_load_offline_zip", "y");
		return TextUtils.equals(showDownLoadZip, "y");
	}

	public void setShowDownLoadOfflineZip(){
		setString("key_down_load_offline_zip", "n");
	}

	public void setVipFreeCountsRemain(int counts, long freeCountsRemain){
		// A count of 0 stores an empty string, which makes getVipFreeCountsRemain return null.
		if(counts == 0){
			setString("key_vip_free_counts_remain", "");
			return;
		}
		// Starts from the object read by getVipMessageTokenVO, or a new one, sets the time and the
		// count, and stores the result under the free-counts key.
		VipCountOrMessageTokenVO vipCountOrMessageTokenVO = getVipMessageTokenVO();
		if(vipCountOrMessageTokenVO == null){
			vipCountOrMessageTokenVO = new VipCountOrMessageTokenVO();
		}
		vipCountOrMessageTokenVO.setTime(freeCountsRemain);
		vipCountOrMessageTokenVO.setTokenOrCount(counts);
		setString("key_vip_free_counts_remain", JSON.toJSONString(vipCountOrMessageTokenVO));
	}

	public VipCountOrMessageTokenVO getVipFreeCountsRemain(){
		String impVipFreeCountsJson = getString("key_vip_free_counts_remain", "");
		// Returns null when the entry is empty; otherwise it parses the stored JSON.
		if(TextUtils.isEmpty(impVipFreeCountsJson)){
			return null;
		}
		return JSON.parseObject(impVipFreeCountsJson, VipCountOrMessageTokenVO.class);
	}

	public void setVipMessageToken(int token, long freeTime){
		// A token of 0 stores an empty string, which makes getVipMessageTokenVO return null.
		if(token == 0){
			setString("key_local_message_token", "");
			return;
		}
		VipCountOrMessageTokenVO vipCountOrMessageTokenVO = getVipMessageTokenVO();
		if(vipCountOrMessageTokenVO == null){
			vipCountOrMessageTokenVO = new VipCountOrMessageTokenVO();
		}
		vipCountOrMessageTokenVO.setTime(freeTime);
		vipCountOrMessageTokenVO.setTokenOrCount(token);
		setString("key_local_message_token", JSON.toJSONString(vipCountOrMessageTokenVO));
	}

	public VipCountOrMessageTokenVO getVipMessageTokenVO(){
		String vipFreeCountsRemain = getString("key_local_message_token", "");
		// Returns null when the entry is empty; the setters above read this value before they
		// write.
		if(TextUtils.isEmpty(vipFreeCountsRemain)){
			return null;
		}
		return JSON.parseObject(vipFreeCountsRemain, VipCountOrMessageTokenVO.class);
	}
	

}
