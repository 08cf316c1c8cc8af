package com.rendatix.oa;

import com.google.gson.Gson;
import com.rendatix.oa.server.StubServer.UserRecord;

/** The me tab's tests: a new user of the app for each test that changes one. */
public abstract class MeTest extends AppTest {

    /** Adds a user as registration leaves one (not certified, no gesture) and logs it in. */
    protected static UserRecord loginNewUser(String tel) throws Exception {
        UserRecord user = new Gson().fromJson("{tel:'" + tel + "',password:'pass01',userName:'" + tel + "',nickName:'',sex:'',"
                + "compName:'',deptName:'',jobName:'',address:'',userNo:'',smallTel:'',smallTelOpen:'0',signature:'',"
                + "picUrl:'files/avatar.png',imNo:'',rights:''}", UserRecord.class);
        synchronized (server) {
            server.seed.users.add(user);
        }
        login(tel, user.password);
        return user;
    }
}
