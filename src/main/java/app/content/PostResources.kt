package app.content

import app.contacts.Contact
import app.image.Album
import app.model4.City

/** The album as the resource that a post shares. */
fun albumResourceOf(album: Album) = PostResourceAlbum(album.id, album)

/** The city as the resource that a post shares, with its city page. */
fun cityResourceOf(city: City) = PostResourceCity(
    city.id,
    PostResourceCity.Data(city.id, city.name, city.population, city.profileImage),
    city.cityPage
)

/** The contact as the resource that a post shares. */
fun contactResourceOf(contact: Contact) = PostResourceContact(
    contact.id,
    PostResourceContact.Data(
        contact.id,
        contact.displayName ?: "${contact.firstName} ${contact.lastName}".trim(),
        contact.photo,
        contact.position
    )
)
