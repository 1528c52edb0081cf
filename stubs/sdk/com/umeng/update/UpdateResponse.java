// Stand-in for the Umeng update UpdateResponse: what an update check found.
package com.umeng.update;

public class UpdateResponse {

    public String version;
}
