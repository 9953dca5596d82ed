/*
 * Room access to the user table, whose row holds the profile, the access token and the last
 * purchase side by side. Several updates have no key filter and so change every row. Reads without
 * WHERE take the first row.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.User
import com.fenlevo.fitjab.data.pojo.PurchaseData

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface UserDao {

    @Query("Select * from user where id = :id")
    fun getById(id: Long): Flowable<User>

    /**
     * Joins type and token with one space, so "Bearer" and "abc" give "Bearer abc"; if either
     * column is null, the SQL result is null.
     */
    @Query("Select token_type || ' ' || access_token from user")
    fun getAccessToken(): Single<String>

    @Query("Select name from user")
    fun getUserName(): Single<String>?

    @Query("SELECT * from user limit 1")
    fun getUser(): Single<User>

    /**
     * Matches by email and also overwrites id, so the row's key can change here.
     */
    @Query("Update user set id = :id, name = :name, password = :password, avatar = :avatar where email = :email")
    fun updateUserData(id: Int, name: String?, password: String?, avatar: String?, email: String)

    /**
     * Maps these columns onto PurchaseData by name.
     */
    @Query("Select package_name, product_id, purchase_token, purchase_date, expired_date, subsription_title, price from user")
    fun getLastPurchase(): Single<PurchaseData>

    @Query("Select isPurchaseValid from user")
    fun isUserPurchaseTokenValid(): Single<Boolean>?

    @Query("Update user set package_name = :packageName, product_id = :productId, purchase_token = :purchaseToken, purchase_date = :purchaseDate, expired_date = :expiredDate, subsription_title = :subsTitle, price = :price")
    fun saveLastPurchase(packageName: String, productId: String, purchaseToken: String, purchaseDate: Long, expiredDate: Long, subsTitle: String, price: String)

    /**
     * Has no WHERE clause, so the flag is set on every user row.
     */
    @Query("Update user set isPurchaseValid = :isPurchaseValid")
    fun updatePurchaseStatus(isPurchaseValid: Boolean)

    /**
     * Changes only the row whose email matches; an unknown email updates nothing.
     */
    @Query("Update user set token_type = :tokenType, access_token = :token where email = :email")
    fun updateAccessToken(token: String, tokenType: String, email: String)

    @Insert(onConflict = REPLACE)
    fun insert(userData: User)

    @Update
    fun update(userData: User)

    @Query("Delete from user")
    fun deleteUser()

    @Delete
    fun delete(userData: User)
}
