/*
 * Exercises the DAO tables through DaoUtils along the paths the screens use: the city list fetched
 * over HTTP, parsed from XML and bulk-stored twice, and guest addresses saved under a
 * single-default rule. Each test clears the DaoSession before reading, so loads read the rows back
 * rather than returning objects the session already holds.
 */
package com.galnorex.takeout.db;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.TakeoutApplication;
import com.galnorex.takeout.models.CitiesResult;
import com.galnorex.takeout.models.City;
import com.galnorex.takeout.models.account.UserAddress;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.XmlUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DaoTest extends AppTest {

    /** The city list from the backend stored as SwitchCityActivity does, and read back from the table. */
    @Test
    public void citiesStoredAndLoaded() {
        Reply<String> body = new Reply<String>();
        // The body arrives asynchronously in the Reply, which waitForReply collects by running the
        // main looper.
        HttpUtils.get(String.format(HttpUrls.CITY_URL, (Object) null), false, body);
        List<City> cities = XmlUtils.toBean(body.waitForReply(), CitiesResult.class).getCites().getCities();
        DaoUtils.getCityDao().deleteAll();
        DaoUtils.getCityDao().insertOrReplaceInTx(cities);
        DaoUtils.getCityDao().insertOrReplaceInTx(cities); // a second update replaces the rows
        TakeoutApplication.getDaoSession().clear();
        List<City> loaded = DaoUtils.getCityDao().loadAll();
        assertEquals(cities.size(), loaded.size());
        // load takes the long key, while getId returns an Integer, so the check compares against
        // Integer.valueOf(1).
        City fz = DaoUtils.getCityDao().load(1L);
        assertEquals(Integer.valueOf(1), fz.getId());
        assertEquals("福州", fz.getName());
        assertEquals("Y", fz.getIsHot());
        assertEquals("F", fz.getInitial());
        assertEquals("N", DaoUtils.getCityDao().load(2L).getIsHot());
    }

    /** A guest's addresses as CreateAddressActivity keeps them: insert, reset the default, edit an Intent's copy. */
    @Test
    public void addressesStoredAndLoaded() throws Exception {
        save("1001", "13800138000", "五四路1号");
        save("1002", "13900139000", "东街2号");
        // Deletes through a serialized copy, as an entity passed in an Intent would be, so the
        // delete must work by key rather than by object identity.
        UserAddress copy = roundTrip(DaoUtils.getUserAddressDao().load("1001"));
        DaoUtils.getUserAddressDao().delete(copy);
        // Saving 1003 resets 1002 to N; after 1001 was deleted, two rows remain and 1003 alone is
        // the default.
        save("1003", "13800138000", "五四路3号");
        TakeoutApplication.getDaoSession().clear();
        List<UserAddress> loaded = DaoUtils.getUserAddressDao().loadAll();
        assertEquals(2, loaded.size());
        assertEquals("N", DaoUtils.getUserAddressDao().load("1002").getIsDefault());
        UserAddress edited = DaoUtils.getUserAddressDao().load("1003");
        assertEquals("13800138000", edited.getTelephone());
        assertEquals("五四路3号", edited.getAddress());
        assertEquals("Y", edited.getIsDefault());
    }

    /** CreateAddressActivity's guest save: every row to "N", then the new row as the default. */
    private static void save(String id, String phone, String address) {
        // Every existing row is cleared before the insert, so exactly one row ends up as Y.
        for (UserAddress u : DaoUtils.getUserAddressDao().loadAll()) {
            u.setIsDefault("N");
            DaoUtils.getUserAddressDao().update(u);
        }
        DaoUtils.getUserAddressDao().insert(new UserAddress(id, phone, address, "Y"));
    }

    /**
     * A Java serialization round trip: the object must be Serializable, and the result is a new
     * instance with the same field values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(o);
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
