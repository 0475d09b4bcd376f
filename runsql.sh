#!/bin/sh
# Starts the launcher in its development mode, through its own class loader, with this folder
# (it holds data/databases.txt) as its resource folder and the application stand-in as the application.
# Run it after the build.
here=$(cd "$(dirname "$0")" && pwd)
exec java --patch-module jdk.unsupported="$here/target/jdk.unsupported" \
    -cp "$here:$here/target/classes:$here/target/application" \
    -Drazorsql.dev=true -Drazorsql.class.loader=load.LaunchClassLoader -Drazorsql.load.class=app.Application \
    load.RazorSQL
