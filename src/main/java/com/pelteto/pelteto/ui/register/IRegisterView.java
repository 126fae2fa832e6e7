/*
 * Callbacks a registration screen receives: a failed registration with the server response, or
 * success.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.ui.base.BaseView;

public interface IRegisterView extends BaseView {

    void showRegisterFailView(BaseResponse response);

    void showMainView();
}
