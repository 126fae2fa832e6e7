package com.pelteto.pelteto.ui.login;

import com.pelteto.pelteto.ui.register.FillPersonInfoFragmentController;

/**
 * FillPersonInfoActivity 的 controller: 校验、上传头像和更新资料都沿用注册时的 FillPersonInfoFragmentController
 */
public class FillPersonInfoController extends FillPersonInfoFragmentController {
}
