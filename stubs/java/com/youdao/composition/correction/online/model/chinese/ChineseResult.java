// Stand-in for the Youdao writing-correction SDK (can't be had here): a Chinese essay's correction (no field is read).
package com.youdao.composition.correction.online.model.chinese;

import java.io.Serializable;

public class ChineseResult implements Serializable {
}
