package com.elmerio.hijoke;

import com.elmerio.base.networking.BNBaseModel;

/**
 * Reply of /user/getzhubolist; nothing reads its fields.
 */
public class GetZhuboListRsp extends BNBaseModel {
}
