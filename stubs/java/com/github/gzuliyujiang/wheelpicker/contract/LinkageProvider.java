// Stand-in for AndroidPicker (not served here): data of linked wheels, the second depending on the first.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);
}
